/*
 * Immutable payload pairing a tab number with a row index, both set once in the constructor and
 * read through getters.
 */
package di.com.myapplication.event;

/**
 * A row was picked in a shop category tab: type is the tab, position the row.
 */
public class MenuListEvent {
    private final int type;
    private final int position;

    public MenuListEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
