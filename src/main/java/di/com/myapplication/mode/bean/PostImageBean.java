/*
 * Holds one post image as its address in img and its place in the post body as an int position,
 * through plain getters and setters.
 */
package di.com.myapplication.mode.bean;

/**
 * 发帖图片：地址和在正文中的位置
 */
public class PostImageBean {
    private String img;
    private int position;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
