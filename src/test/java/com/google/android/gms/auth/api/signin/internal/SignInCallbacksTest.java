/*
 * Robolectric tests that drive classes a and b against a fully set-up SignInHubActivity. Through
 * its shadow, they read the activities it starts and the result it finishes with.
 */
package com.google.android.gms.auth.api.signin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-in callbacks a and b. */
@RunWith(RobolectricTestRunner.class)
public class SignInCallbacksTest {
    /**
     * setup() takes the activity through create, start and resume; as an instance field, it is
     * built anew for each test.
     */
    SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class).setup().get();

    @Test
    public void identityProviderIntentStartsWithScopesOrFailsWithStatus4() {
        new a(hub, "email profile").a(new Intent("idp"));
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // made by the call just before it.
        assertEquals("email profile", shadowOf(hub).getNextStartedActivity().getStringExtra("scopes"));
        new a(hub, "").a(new Intent("idp"));
        assertFalse(shadowOf(hub).getNextStartedActivity().hasExtra("scopes"));
        new a(hub, "email").a(null);
        assertTrue(hub.isFinishing());
        assertEquals(4, shadowOf(hub).getResultCode());
    }

    @Test
    public void loaderFinishingEndsTheHubWithItsResult() {
        b callbacks = new b(hub);
        assertTrue(callbacks.onCreateLoader(0, null) instanceof d);
        // q and r are set before onLoadFinished, and assertSame then requires the very same Intent
        // object as the result.
        hub.q = Activity.RESULT_OK;
        hub.r = new Intent("done");
        callbacks.onLoadFinished(null, null);
        assertTrue(hub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
        assertSame(hub.r, shadowOf(hub).getResultIntent());
    }
}
