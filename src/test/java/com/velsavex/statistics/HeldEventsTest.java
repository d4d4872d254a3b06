/*
 * Checks that statistics calls made after attach but before InitYouWanSDK are held and sent once
 * init runs. The custom event must carry a session_id and the level start must reach /ae/glevel
 * with level_id 3.
 */
package com.velsavex.statistics;

import static org.junit.Assert.assertTrue;

import com.velsavex.SdkTestBase;
import com.velsavex.configs.LevelStatus;
import com.velsavex.jni.JNIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeldEventsTest extends SdkTestBase {
    @Test
    public void eventsCalledBeforeInitArriveAfterIt() throws Exception {
        startServer("{}", "{}");
        attach();
        JNIHelper.eventGameWithName("before_init");
        JNIHelper.eventLevel(3, com.velsavex.statistics.config.LevelStatus.START);
        JNIHelper.InitYouWanSDK(app);
        assertTrue(nextEvent("/ae/v2/event", "before_init").contains("\"session_id\""));
        nextEvent("/ae/glevel", "\"level_id\":3");
    }
}
