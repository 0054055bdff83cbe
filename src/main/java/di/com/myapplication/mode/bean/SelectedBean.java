/*
 * Holds one selection flag, which stays false until setSelected is called.
 */
package di.com.myapplication.mode.bean;

public class SelectedBean  {
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
