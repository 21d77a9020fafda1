package cls.menu;

/**
 * Menu items for the app
 */
public class MenuItem2 {
    /**
     * Drawable resource id, shown by MenuAdapter through setImageResource.
     */
    public int iconRes;
    public String title;

    /**
     * Create a new MenuItem2 instance
     *
     * @param resource the resource id of the icon for this item
     * @param title    the title
     */
    public MenuItem2(int resource, String title) {
        iconRes = resource;
        this.title = title;
    }
}
