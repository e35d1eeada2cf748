// Stand-in for the Facebook SDK's Profile: the one local account, named by the system properties
// stub.account.id, .email, .first_name, .last_name and .picture.
package com.facebook;

public final class Profile {
    private static Profile current;

    final String id = System.getProperty("stub.account.id", "100000000000001");
    final String email = System.getProperty("stub.account.email", "driver@example.com");
    final String firstName = System.getProperty("stub.account.first_name", "Demo");
    final String lastName = System.getProperty("stub.account.last_name", "Driver");
    final String picture = System.getProperty("stub.account.picture", "https://photos.example/account.jpg?sz=50");

    public String getId() {
        return id;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
