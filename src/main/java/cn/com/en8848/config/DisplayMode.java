/*
 * Applies day or night styling to individual views, choosing colors and drawables from the display
 * mode kept in the app preferences. Every setter reads the mode afresh from
 * App.getPreferenceManager() and switches on it, treating only DISPLAY_MODEL_NIGHT as night and
 * everything else as day. A setter changes the view once; a view styled before a mode switch keeps
 * its old look until the matching setter is called on it again. Callers pass a Context where the
 * choice resolves a color resource, and only the view where a drawable resource id is set
 * directly.
 */
package cn.com.en8848.config;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.en8848.global.App;
import cn.com.en8848.R;

public class DisplayMode {
	
	/**
	 * These two values are what the stored preference is compared with; a stored 1, or any value
	 * that is not 2, reaches the default branch in every method below.
	 */
	public static final int DISPLAY_MODEL_DAY=1;//白天模式
	public static final int DISPLAY_MODEL_NIGHT=2;//夜间模式
	
	/**
	 * Colors the main text of list items; setDescDisplayModel handles the secondary text with its
	 * own color pair.
	 */
	public static void setTitleDisplayModel(Context context,TextView view){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		Resources res=context.getResources();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				view.setTextColor(res.getColor(R.color.night_base_list_title_color));
				break;
			default:
				view.setTextColor(res.getColor(R.color.base_list_title_color));
				break;
		}
	}
	
	public static void setDescDisplayModel(Context context,TextView view){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		Resources res=context.getResources();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				view.setTextColor(res.getColor(R.color.night_base_list_desc_color));
				break;
			default:
				view.setTextColor(res.getColor(R.color.base_list_desc_color));
				break;
		}
	}
	
	/**
	 * A plain background color replaces whatever background drawable the view had before.
	 */
	public static void setBgDisplayModel(Context context,View view){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				view.setBackgroundColor(context.getResources().getColor(R.color.night_base_main_bg_color));
				break;
			default:
				view.setBackgroundColor(context.getResources().getColor(R.color.base_main_bg_color));
				break;
		}
	}
	
	/**
	 * The divider look comes from a drawable resource set as the view's background, not from a
	 * color.
	 */
	public static void setDividerDisplayModel(Context context,View view){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				view.setBackgroundResource(R.drawable.night_base_list_divider);
				break;
			default:
				view.setBackgroundResource(R.drawable.base_list_divider);
				break;
		}
	}
	
	/**
	 * Uses the same color pair as setSuperTitleDisplayModel, so the navigation bar and a
	 * super-title background match in each mode.
	 */
	public static void setNavBgDisplayModel(Context context,View view){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				view.setBackgroundColor(context.getResources().getColor(R.color.night_base_nav_bg));
				break;
			default:
				view.setBackgroundColor(context.getResources().getColor(R.color.base_nav_bg));
				break;
		}
	}
	
	/**
	 * Text color of the navigation title, shared with setSuperTitleColorDisplayModel.
	 */
	public static void setNavTitleColorDisplayModel(Context context,TextView view){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				view.setTextColor(context.getResources().getColor(R.color.night_base_nav_title_color));
				break;
			default:
				view.setTextColor(context.getResources().getColor(R.color.base_nav_title_color));
				break;
		}
	}
	
	/**
	 * Only the button's image drawable is swapped; its background is left as it is.
	 */
	public static void setNavBackImageDisplayModel(ImageButton ib){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				ib.setImageResource(R.drawable.night_btn_back);
				break;
			default:
				ib.setImageResource(R.drawable.btn_back);
				break;
		}
	}
	
	/**
	 * Same pattern as the back button, for the menu icon.
	 */
	public static void setNavMenuImageDisplayModel(ImageButton ib){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				ib.setImageResource(R.drawable.night_btn_menu);
				break;
			default:
				ib.setImageResource(R.drawable.btn_menu);
				break;
		}
	}
	
	/**
	 * Same pattern again, for the user icon.
	 */
	public static void setNavUserImageDisplayModel(ImageButton ib){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				ib.setImageResource(R.drawable.night_btn_user);
				break;
			default:
				ib.setImageResource(R.drawable.btn_user);
				break;
		}
	}
	
	/**
	 * In day mode button text is plain white; in night mode it reuses the list title color rather
	 * than a button-specific color.
	 */
	public static void setButtonDisplayModel(Context context,Button btn){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				btn.setTextColor(context.getResources().getColor(R.color.night_base_list_title_color));
				break;
			default:
				btn.setTextColor(context.getResources().getColor(R.color.white));
				break;
		}
	}
	
	/**
	 * The icon is picked by exact string match on dataType: "2" gives the audio icon, "2|6|12" the
	 * audio-with-subtitle icon, and anything else, including null or the same codes in another
	 * order such as "2|12|6", gives the word icon. Both modes apply this rule and differ only in
	 * the drawable set.
	 */
	public static void setDataTypeDisplayModel(ImageView iv,String dataType){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				if("2".equals(dataType)){
					iv.setImageResource(R.drawable.icon_audio_night);
				}else if("2|6|12".equals(dataType)){
					iv.setImageResource(R.drawable.icon_audio_night_subtitle);
				}else{
					iv.setImageResource(R.drawable.icon_word_night);
				}
				break;
			default:
				if("2".equals(dataType)){
					iv.setImageResource(R.drawable.icon_audio);
				}else if("2|6|12".equals(dataType)){
					iv.setImageResource(R.drawable.icon_audio_subtitle);
				}else{
					iv.setImageResource(R.drawable.icon_word);
				}
				break;
			}
	}
	
	/**
	 * Takes a generic View so that any container holding a super-title can carry the navigation
	 * background color.
	 */
	public static void setSuperTitleDisplayModel(Context context,View supertitle){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				supertitle.setBackgroundColor(context.getResources().getColor(R.color.night_base_nav_bg));
				break;
			default:
				supertitle.setBackgroundColor(context.getResources().getColor(R.color.base_nav_bg));
				break;
		}
	}
	
	public static void setSuperTitleColorDisplayModel(Context context,TextView supertitle){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				supertitle.setTextColor(context.getResources().getColor(R.color.night_base_nav_title_color));
				break;
			default:
				supertitle.setTextColor(context.getResources().getColor(R.color.base_nav_title_color));
				break;
		}
	}
	
	/**
	 * Text color for the descriptive part of a settings option.
	 */
	public static void setSettingOptionDescDisplayModel(Context context,TextView option){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				option.setTextColor(context.getResources().getColor(R.color.night_base_setting_option_color));
				break;
			default:
				option.setTextColor(context.getResources().getColor(R.color.base_setting_option_color));
				break;
		}
	}
	
	/**
	 * Down and up arrows each have a day and a night drawable and are set separately, so a toggle
	 * must call the setter matching the arrow it currently shows.
	 */
	public static void setDownArrowDisplayModel(ImageView downArrow){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				downArrow.setImageResource(R.drawable.icon_downarrow_night);
				break;
			default:
				downArrow.setImageResource(R.drawable.icon_downarrow);
				break;
		}
	}
	
	public static void setUpArrowDisplayModel(ImageView upArrow){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				upArrow.setImageResource(R.drawable.icon_upnarrow_night);
				break;
			default:
				upArrow.setImageResource(R.drawable.icon_upnarrow);
				break;
		}
	}
	
	/**
	 * ListView and GridView overloads apply the same pair of selector drawables to the list's own
	 * selector.
	 */
	public static void setListSelectorDisplayModel(ListView lv){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				lv.setSelector(R.drawable.night_list_menu_select_bg);
				break;
			default:
				lv.setSelector(R.drawable.list_menu_select_bg);
				break;
		}
	}
	
	public static void setListSelectorDisplayModel(GridView gv){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				gv.setSelector(R.drawable.night_list_menu_select_bg);
				break;
			default:
				gv.setSelector(R.drawable.list_menu_select_bg);
				break;
		}
	}
	
	/**
	 * A plain view has no list selector, so the same drawable is set as its background instead,
	 * replacing any existing background.
	 */
	public static void setViewSelectorDisplayModel(View v){
		int currentModel=App.getPreferenceManager().getDisplayModel();
		switch(currentModel){
			case DISPLAY_MODEL_NIGHT:
				v.setBackgroundResource(R.drawable.night_list_menu_select_bg);
				break;
			default:
				v.setBackgroundResource(R.drawable.list_menu_select_bg);
				break;
		}
	}

}
