/*
 * Read-only dictionary entry that groups scalar fields (spelling, phonetic, audio) with several
 * lists, each of which may be null when the server omits that section, so callers must check every
 * list before they iterate it.
 */
package cn.com.en8848.model;

import java.io.Serializable;
import java.util.List;

/**
 * 查词结果（mydict/api.php word_get）：拼写、音标、发音、释义、变形、同义词、例句、英英释义
 */
public class DictWordData implements Serializable {

    private String id;
    private String spelling;
    private String phonetic;
    private String audio;
    /**
     * Plain strings, one meaning per element.
     */
    private List<String> mean;
    private List<DictWordMorphology> morphology;
    /**
     * Plain strings, unlike morphology and example, which use structured element types.
     */
    private List<String> thesaurus;
    private List<DictWordExample> example;
    private List<DictWordEnglish> english;

    public String getId() {
        return id;
    }

    public String getSpelling() {
        return spelling;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public String getAudio() {
        return audio;
    }

    public List<String> getMean() {
        return mean;
    }

    public List<DictWordMorphology> getMorphology() {
        return morphology;
    }

    public List<String> getThesaurus() {
        return thesaurus;
    }

    public List<DictWordExample> getExample() {
        return example;
    }

    public List<DictWordEnglish> getEnglish() {
        return english;
    }
}
