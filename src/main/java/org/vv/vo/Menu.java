/*
 * A recipe: id, title, content text and its ordered steps, set once in the constructor. It is
 * Serializable, and so is Step, so a whole Menu fits in an Intent extra.
 */
package org.vv.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 菜谱
 */
public class Menu implements Serializable {
    private int id;
    private String title;
    private String content;
    private List<Step> steps;

    public Menu(int id, String title, String content, List<Step> steps) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.steps = steps;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<Step> getSteps() {
        return steps;
    }
}
