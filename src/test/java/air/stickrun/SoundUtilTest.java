/*
 * Checks SoundUtil's ways of playing sounds under Robolectric's media player shadow. Background
 * music loops; asset and raw sounds are copied to a file once and played from it; a new loop
 * releases the old one; and copy2 copies data and closes both streams. Every data source a player
 * receives is recorded in played, so a test can tell which file was played.
 */
package air.stickrun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import xyz.syvovex.kom.R;

@RunWith(RobolectricTestRunner.class)
public class SoundUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void registerTheDevicesSounds() {
        // Registered before each test so that every data source a player is given gets a 500 ms
        // duration and no preparation delay, and is added to played in call order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    private static boolean loopsAndPlays(MediaPlayer player) {
        return player.isLooping() && player.isPlaying();
    }

    /**
     * Reads the asset the tests play, to compare against the copies made from it.
     */
    private byte[] sound() throws IOException {
        try (InputStream in = context.getAssets().open("music/music_bg.ogg")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void playBeepLoopsTheBackgroundMusic() {
        SoundUtil util = new SoundUtil();
        util.playBeep(context);
        // beepPlayer is private, so its player is read by reflection.
        assertTrue(loopsAndPlays(ReflectionHelpers.getField(util, "beepPlayer")));
    }

    @Test
    public void playSoundShortCopiesTheAssetOnceAndPlaysTheCopy() throws IOException {
        File copy = new File(context.getExternalFilesDir(null), "music_bg.ogg");
        SoundUtil.playSoundShort(context, "music/music_bg.ogg");
        // The copy lands in the external files directory under the asset's file name,
        // music_bg.ogg, and holds the asset's exact bytes.
        assertArrayEquals(sound(), Files.readAllBytes(copy.toPath()));
        // The player is given the copy's file URI, not the asset.
        assertEquals(List.of(DataSource.toDataSource(context, Uri.fromFile(copy))), played);
        // Overwriting the copy with one byte and playing again shows that an existing file is
        // kept: the second call does not copy the asset again.
        Files.write(copy.toPath(), new byte[] {1});
        SoundUtil.playSoundShort(context, "music/music_bg.ogg");
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void rawSoundsAreCopiedUnderTheirOwnFileNameAndPlayed() throws IOException {
        // Raw sounds go to the internal files directory instead, under the resource's file name.
        File copy = new File(context.getFilesDir(), "music_bg.ogg");
        SoundUtil.playSoundShort(context, R.raw.music_bg);
        assertArrayEquals(sound(), Files.readAllBytes(copy.toPath()));
        assertEquals(List.of(DataSource.toDataSource(context, Uri.fromFile(copy))), played);

        MediaPlayer loop = SoundUtil.playSoundLoop(context, R.raw.music_bg);
        assertTrue(loopsAndPlays(loop));
        // Starting another loop releases the one already playing, which the shadow shows as END,
        // and the new player is kept in the static mMediaPlayer.
        SoundUtil.playSoundLoop(context, R.raw.music_bg, 0.2f);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loop).getState());
        MediaPlayer current = ReflectionHelpers.getStaticField(SoundUtil.class, "mMediaPlayer");
        assertTrue(loopsAndPlays(current));
        // stop() releases the held player and sets the field back to null.
        SoundUtil.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(current).getState());
        assertNull(ReflectionHelpers.getStaticField(SoundUtil.class, "mMediaPlayer"));

        MediaPlayer loops = SoundUtil.playSoundLoops(context, R.raw.music_bg);
        assertTrue(loopsAndPlays(loops));
        // The player from playSoundLoops is ended through the stop overload that takes the player
        // itself.
        SoundUtil.stop(loops);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loops).getState());
    }

    @Test
    public void copy2CopiesAndClosesBothStreamsAndAnswersFalseWhenReadingFails() {
        List<String> closed = new ArrayList<>();
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed.add("out");
            }
        };
        // The input stream overrides close to record it, so the test can see both streams closed,
        // input first.
        assertTrue(SoundUtil.copy2(new ByteArrayInputStream(new byte[] {1, 2, 3}) {
            @Override
            public void close() {
                closed.add("in");
            }
        }, out));
        assertArrayEquals(new byte[] {1, 2, 3}, out.toByteArray());
        assertEquals(List.of("in", "out"), closed);

        // This input fails on its first read, and copy2 answers false yet still closes the output,
        // adding a third entry; the anonymous input does not record its close, so no new "in"
        // appears.
        assertFalse(SoundUtil.copy2(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        }, out));
        assertEquals(List.of("in", "out", "out"), closed);
    }
}
