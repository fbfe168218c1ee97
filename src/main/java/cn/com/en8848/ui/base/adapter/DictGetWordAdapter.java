/*
 * Shows a dictionary lookup as one flat list built from five groups laid end to end: English
 * entries, morphology, thesaurus, examples, then meanings. getItem, getItemViewType and
 * getDataIndex each walk the same running group sizes to turn a list position into a group, an
 * object and an index within that group. getView picks the cell view for the type and passes it a
 * 1-based index and a flag marking the group's first entry. The group order in all three methods
 * must stay the same or positions would pair with the wrong view class.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.en8848.model.DictWordEnglish;
import cn.com.en8848.model.DictWordExample;
import cn.com.en8848.model.DictWordMorphology;
import cn.com.en8848.ui.base.view.DictEnglishView;
import cn.com.en8848.ui.base.view.DictExplainView;
import cn.com.en8848.ui.base.view.DictSentencesView;
import cn.com.en8848.ui.base.view.DictTypeView;
import cn.com.en8848.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class DictGetWordAdapter extends BaseAdapter {
	protected LayoutInflater mInflater;
	protected Context mContext;
	
	
	/**
	 * Group order in the flat list is english, morphology, thesaurus, example, mean, although the
	 * fields are declared in another order.
	 */
	private List<String> mean;
	private List<DictWordMorphology> morphology;
	private List<String> thesaurus;
	private List<DictWordExample> example;
	private List<DictWordEnglish> english;
	

	public DictGetWordAdapter( Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		mean = new ArrayList<String>();
		morphology = new ArrayList<DictWordMorphology>();
		thesaurus = new ArrayList<String>();
		example = new ArrayList<DictWordExample>();
		english = new ArrayList<DictWordEnglish>();
	}

 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Type mapping: english and mean use DictEnglishView (1), morphology DictSentencesView
		// (3), thesaurus DictTypeView (4), and example DictExplainView (2).
		int type = getItemViewType(position);


		if (convertView == null) {
			switch (type) {
			
			case 1:
				convertView = new DictEnglishView(mContext);
				break;

			case 2:
				convertView = new DictExplainView(mContext);
				break;
			case 3:
				convertView = new DictSentencesView(mContext);
				break;
			case 4:
				convertView = new DictTypeView(mContext);//thesaurus
				break;

			default:
				break;
			}
		}
		
		Object mobj = getItem(position);
		// getDataIndex is 0-based, so index counts from 1 within the group and first marks the
		// group's opening entry, for example to show a heading once.
		int index=getDataIndex(position)+1;
		boolean first=(index==1);
		
		switch (type) {

		
		case 1: {
			DictEnglishView pv = (DictEnglishView) convertView;
			// Type 1 covers two groups: DictWordEnglish items come from english and String items
			// from mean, and each uses its own setDate overload.
			if(mobj instanceof String){
				String word=(String)mobj;
				pv.setDate( word, first);
			}else if (mobj instanceof DictWordEnglish ){
				DictWordEnglish word=(DictWordEnglish)mobj;
				pv.setDate( word, first ,index);
			}

			break;
		}
		
		case 2: {
			DictExplainView pv = (DictExplainView) convertView;
			
			DictWordExample explain=(DictWordExample)mobj;
			pv.setDate( explain, first, index);
			break;
		}
		case 3: {
			DictSentencesView pv=(DictSentencesView) convertView;

			DictWordMorphology morph=(DictWordMorphology)mobj;
			pv.setDate(morph, first );
			break;
		}
		
		case 4: {
			
			DictTypeView pv=(DictTypeView) convertView;

			String typeName=(String)mobj;
			pv.setDate(typeName, first );
			break;
		}
	 

		default:
			break;
		}
		return convertView;
	}
	 
	// 数据在所属分组内的下标
	private int getDataIndex(int position){
		// Example: english 2, morphology 3, thesaurus 1. Position 4 falls in morphology, giving
		// index 2; position 5 falls in thesaurus, giving 5 - 2 - 3 = 0.
		int index=position;
		int itemCount=english.size();
		if(itemCount>position){
			index = position;
		}else if(itemCount+morphology.size() > position){
			index = position-itemCount;
		}else if(itemCount+morphology.size()+thesaurus.size() > position){
			index = position-itemCount-morphology.size();
		}else if(itemCount+morphology.size()+thesaurus.size()
				+example.size() > position){
			index = position-itemCount-morphology.size()-thesaurus.size();
		}else {
			index = position-itemCount-morphology.size()
					-thesaurus.size()-example.size();
		}
		
		return index;
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType returns only 1 to 4, so type 0 is counted but never used.
		return 5;
	}
	
	@Override
	public int getItemViewType(int position) {
		int item ;
		int itemCount=english.size();
		if(itemCount>position){
			item = 1;//english
		}else if(itemCount+morphology.size() > position){
			item = 3;//morphology
		}else if(itemCount+morphology.size()+thesaurus.size() > position){
			item = 4;//thesaurus
		}else if(itemCount+morphology.size()+thesaurus.size()
				+example.size() > position){
			item = 2;//example
		}else {
			item = 1;//mean
		}

		return item;
	}

	@Override
	public int getCount() {
		// Sums all five groups, which keeps the final mean branch of getItem in range.
		int count=mean.size()+morphology.size()+thesaurus.size()+example.size()+english.size();
		return count;
	}
	
	
	
	
	@Override
	public Object getItem(int position) {
		Object obj = null;
		int itemCount=english.size();
		if(itemCount>position){
			obj = english.get(position );
		}else if(itemCount+morphology.size() > position){
			obj = morphology.get(position -itemCount);
		}else if(itemCount+morphology.size()+thesaurus.size() > position){
			obj = thesaurus.get(position-itemCount-morphology.size());
		}else if(itemCount+morphology.size()+thesaurus.size()
				+example.size() > position){
			obj = example.get(position-itemCount-morphology.size()-thesaurus.size());
		}else {
			obj = mean.get(position-itemCount-morphology.size()
					-thesaurus.size()-example.size());
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	
	
	/**
	 * Empties every group but does not refresh the list; the caller must call
	 * notifyDataSetChanged.
	 */
	public void clearData(){
		mean.clear();
		morphology.clear();
		thesaurus.clear();
		example.clear();
		english.clear();
	}
	
	/**
	 * Appends to the existing groups and skips null or empty arguments through ListUtil.isEmpty;
	 * call clearData first to show a new word, then notifyDataSetChanged.
	 */
	public void addAllData(List<String> mean,List<DictWordMorphology> morphology
			,List<String> thesaurus,List<DictWordExample> example,List<DictWordEnglish> english){
		if(!ListUtil.isEmpty(morphology)){
			this.morphology.addAll(morphology);
		}
		if(!ListUtil.isEmpty(mean)){
			this.thesaurus.addAll(mean);
		}
		
		if(!ListUtil.isEmpty(example)){
			this.example.addAll(example);
		}
		
		if(!ListUtil.isEmpty(english)){
			this.english.addAll(english);
		}
		
		
	}

 

}
