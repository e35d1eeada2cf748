// Stand-in for Google+ Person (Play services).
package com.google.android.gms.plus.model.people;

public final class Person {
    public static final class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String id;
    private final String displayName;
    private final Image image;

    public Person(String id, String displayName, String imageUrl) {
        this.id = id;
        this.displayName = displayName;
        this.image = new Image(imageUrl);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Built from the id here; the real one returns the profile's own URL.
     */
    public String getUrl() {
        return "https://plus.google.com/" + id;
    }
}
