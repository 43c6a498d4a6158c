/*
 * A Step used as a list row; its constructor only forwards the image name and text to Step.
 */
package org.vv.home.dishes.async;

import org.vv.vo.Step;

/**
 * 列表项：图片名与文字，即一个制作步骤
 */
public class ImageAndText extends Step {
    public ImageAndText(String imageUrl, String text) {
        super(imageUrl, text);
    }

    @Override
    public String toString() {
        return getIntro(); // ArrayAdapter 用它填行内的文字
    }
}
