/*
 * Shows injection end to end: named @Inject fields take values from the "user" provider field and
 * the map key "title", and the unnamed int field takes the int from unread(). The same injector
 * then resets, and the fields are printed after each step.
 */
package com.almevel.mvps.example;

import com.almevel.mvps.annotations.Inject;
import com.almevel.mvps.annotations.Provider;
import com.almevel.mvps.internal.accessor.inject.InjectorExtension;

import java.util.Collections;

/**
 * Fills a presenter's @Inject fields from a provider object and a Map, then resets them.
 */
public class Example {
    static class Presenter {
        @Inject("user")
        String mUser;
        @Inject("title")
        String mTitle;
        @Inject
        int mUnread;
    }

    static class Repository {
        @Provider("user")
        String mUser = "alice";

        @Provider
        int unread() {
            return 3;
        }
    }

    public static void main(String[] args) {
        Presenter presenter = new Presenter();
        InjectorExtension injector = new InjectorExtension(presenter);
        // mUnread has no name, so it pairs with unread(), the unnamed int provider.
        injector.inject(new Repository(), Collections.singletonMap("title", "Inbox"));
        print(presenter, injector);
        // The second print shows the fields and isAvailable after reset.
        injector.reset();
        print(presenter, injector);
    }

    private static void print(Presenter presenter, InjectorExtension injector) {
        System.out.println("user=" + presenter.mUser + " title=" + presenter.mTitle + " unread=" + presenter.mUnread
                + " available=" + injector.isAvailable());
    }
}
