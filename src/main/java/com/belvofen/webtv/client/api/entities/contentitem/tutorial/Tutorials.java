package com.belvofen.webtv.client.api.entities.contentitem.tutorial;

import java.util.ArrayList;
import java.util.List;

/**
 * Tutorial videos grouped by language.
 */
public class Tutorials {
    private List<TutorialLanguage> languages = new ArrayList<>();

    public List<TutorialLanguage> getLanguages() { return languages; }
}
