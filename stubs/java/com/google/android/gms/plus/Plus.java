// Stand-in for Google+ sign-in (Play services): the signed-in person is the one local account,
// named by the system properties stub.account.id, .email, .first_name, .last_name and .picture.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api API = new Api();
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
    public static final Account AccountApi = new Account();
    public static final People PeopleApi = new People();

    private Plus() {
    }

    public static final class Account {
        private Account() {
        }

        /**
         * Here this only calls setSignedIn(false) on the client and changes nothing else.
         */
        public void clearDefaultAccount(GoogleApiClient client) {
            client.setSignedIn(false);
        }

        public String getAccountName(GoogleApiClient client) {
            return client.isConnected() ? System.getProperty("stub.account.email", "driver@example.com") : null;
        }
    }

    public static final class People {
        private People() {
        }

        /**
         * Each call builds a new Person from the properties, with first and last name joined by
         * one space.
         */
        public Person getCurrentPerson(GoogleApiClient client) {
            if (!client.isConnected()) {
                return null;
            }
            return new Person(System.getProperty("stub.account.id", "100000000000001"),
                    System.getProperty("stub.account.first_name", "Demo") + " "
                            + System.getProperty("stub.account.last_name", "Driver"),
                    System.getProperty("stub.account.picture", "https://photos.example/account.jpg?sz=50"));
        }
    }
}
