/*
 * One cooking step: an image file name, looked up under assets/step/ by the list adapter, and its
 * text.
 */
package org.vv.vo;

import java.io.Serializable;

/**
 * 制作步骤
 */
public class Step implements Serializable {
    private String imgName;
    private String intro;

    public Step(String imgName, String intro) {
        this.imgName = imgName;
        this.intro = intro;
    }

    public String getImgName() {
        return imgName;
    }

    public String getIntro() {
        return intro;
    }
}
