/*
 * Pairs a language id with the tutorials offered in it. Both the id and the list start empty,
 * never null.
 */
package com.belvofen.webtv.client.api.entities.contentitem.tutorial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TutorialLanguage implements Serializable {
    private String id = "";
    private List<Tutorial> tutorials = new ArrayList<>();

    public String getId() { return id; }
    public List<Tutorial> getTutorials() { return tutorials; }
}
