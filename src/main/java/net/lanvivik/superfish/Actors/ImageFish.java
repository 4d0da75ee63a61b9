/*
 * Shows a fish's first frame and records its type together with a group flag worked out from the
 * type number.
 */
package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import var3d.net.center.VGame;

public class ImageFish extends Image {
    public int type;
    public int flag;

    public ImageFish(VGame game, int type) {
        super(ActorFish.getTextures(game, type)[0]);
        this.type = type;
        //记录属性
        if (type < 10) {
            flag = 0;
        } else if (type < 15) {
            flag = 1;
        } else if (type < 19) {
            flag = 2;
        } else if (type >= 22 && type != 27) {
            //其他
            flag = 0;
        } else {
            flag = 3;
        }
    }
}
