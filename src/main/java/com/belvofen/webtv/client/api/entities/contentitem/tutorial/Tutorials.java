/*
 * Top-level holder of the tutorials, with one TutorialLanguage entry per language. The list starts
 * empty and the getter returns it directly.
 */
package com.belvofen.webtv.client.api.entities.contentitem.tutorial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tutorial videos grouped by language.
 */
public class Tutorials implements Serializable {
    private List<TutorialLanguage> languages = new ArrayList<>();

    public List<TutorialLanguage> getLanguages() { return languages; }
}
