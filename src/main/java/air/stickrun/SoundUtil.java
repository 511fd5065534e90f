/*
 * Plays game sounds with MediaPlayer and provides stream-copy helpers. Most playback methods first
 * copy an asset or raw resource into an app files directory under its bare file name, then play
 * that local file. Later calls reuse the cached copy. One-shot sounds each get their own player,
 * which releases itself on completion. Looping background music goes through one static player:
 * stop() releases it, and each playSoundLoop call stops the previous loop before starting a new
 * one. playBeep keeps a separate per-instance player that loops an asset.
 */
package air.stickrun;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoundUtil {

    /**
     * Per-instance looping player; playBeep releases it before creating the next one, so an
     * instance holds at most one.
     */
    private MediaPlayer beepPlayer;

    // Copies the stream and always closes both ends; returns false on failure
    public static boolean copy2(InputStream inputStream,OutputStream outputStream){
        // Exceptions from read or write are printed rather than thrown; flush runs only when the
        // copy completes.
        try{
            byte[]buffer=new byte[1024];
            int b;
            while((b=inputStream.read(buffer))!=-1){
                outputStream.write(buffer,0,b);
            }
            outputStream.flush();
            return true;
        }catch (Exception e){
            System.out.println("Error!"+e);
            return false;
        }finally {
            if(inputStream!=null){
                try{
                    inputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            if(outputStream!=null){
                try{
                    outputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Propagates read and write errors to the caller and closes both streams in finally either
     * way.
     */
    private static void copy(InputStream inputStream,OutputStream outputStream) throws Exception{
        try {
            byte[]buffer=new byte[1024];
            int b;
            while((b=inputStream.read(buffer))!=-1){
                outputStream.write(buffer,0,b);
            }
        } finally {
            //用完要記得關閉串流
            inputStream.close();
            outputStream.close();
        }
    }






    /**
     * Closes neither stream, so the caller owns both and must close them.
     */
    public static void copyi(InputStream inputStream,OutputStream outputStream) throws Exception{
        byte[]buffer=new byte[1024];
        int bytesRead;
        while((bytesRead=inputStream.read(buffer))>=0){
            outputStream.write(buffer,0,bytesRead);
        }
    }
    



    public void playBeep(Context context) {

        try {
            // Releasing the old player first stops any loop already playing from this instance.
            if (beepPlayer != null) {
                beepPlayer.release();
            }
            beepPlayer = new MediaPlayer();

            AssetFileDescriptor afd = context.getAssets().openFd("music/music_bg.ogg");
            beepPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();


        // prepare is synchronous, so the file is ready before start; any failure in these steps is
        // shown as a long toast.
        beepPlayer.prepare();
        beepPlayer.setVolume(1.0f, 1.0f);
        beepPlayer.setLooping(true);
        beepPlayer.start();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }


    //Globalni
    private static MediaPlayer mMediaPlayer;

    /**
     * Releases the given player, but the caller's reference stays non-null and must not be used
     * again.
     */
    public  static void stop(MediaPlayer  player) {
        if (player != null) {
            player.release();
        }
    }

    public static void stop() {
        // Nulling the field marks the shared loop as stopped, so a second call does nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    public static void playSoundShort(Context context, String path){
    if(context != null){
        try{
            // Keeps the text after the last '/', for example "sounds/hit.ogg" becomes "hit.ogg";
            // with no '/' the index is -1 + 1 = 0 and the whole path is kept. Assets with the same
            // file name in different folders therefore share one cached file.
            String filename = path.substring( path.lastIndexOf("/")+1 );
            File file = new File(context.getExternalFilesDir(null), filename);

            // Copies only when no cached file exists, so a changed asset is not copied again once
            // a cache file is present.
            if(!file.exists()){
                InputStream inputStream = context.getAssets().open(path);
                OutputStream outputStream = new FileOutputStream(file);
                copy( inputStream , outputStream);
            }

            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(context, Uri.fromFile(file) );

            // Each call creates its own player, and this listener releases it when playback ends,
            // so overlapping sounds play side by side.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
            });


            mp.prepare();
            mp.start();
        }catch (Exception e){
        }
    }

}


    

    public static void playSoundShort(Context context, int id)
	{
        if(context !=null) {
            try {
                TypedValue resValue = new TypedValue();
                context.getResources().getValue(id, resValue, true);
                // Strip the "res/raw/..." style prefix to get the plain file name
                String filename = resValue.string.toString().substring( resValue.string.toString().lastIndexOf("/")+1 );

                // Cached in internal storage, unlike the path overload, which uses the external
                // files directory.
                File file = new File(context.getFilesDir(), filename );

                if(!file.exists()){
                    InputStream inputStream = context.getResources().openRawResource(id);
                    OutputStream outputStream = new FileOutputStream(file);
                    copy(inputStream,outputStream);
                }

                // MediaPlayer.create returns an already prepared player, or null on failure; a
                // null here ends in an exception that the empty catch swallows.
                MediaPlayer mp = MediaPlayer.create( context, Uri.fromFile(file) );

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });


                mp.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates a player straight from the resource, without caching and without touching the shared
     * loop; the caller owns the returned player and should pass it to stop(MediaPlayer).
     */
    public static MediaPlayer playSoundLoops(Context context, int id)
    {
        if(context != null){
            MediaPlayer mp = MediaPlayer.create(context, id);
            mp.setLooping(true);
            mp.start();
            return mp;
        }
        
        return null;
    }

    public static MediaPlayer playSoundLoop(Context context, int id)
    {
        try{
            // Stops any running shared loop first, so only one background loop plays at a time.
            stop();

            if (context != null) {

                TypedValue resValue = new TypedValue();
                context.getResources().getValue(id, resValue, true);
                String filename = resValue.string.toString().substring( resValue.string.toString().lastIndexOf("/")+1 );

                File file = new File(context.getFilesDir(), filename );

                if(!file.exists()){
                    InputStream inputStream = context.getResources().openRawResource(id);
                    OutputStream outputStream = new FileOutputStream(file);
                    copy(inputStream,outputStream);
                }

                mMediaPlayer = MediaPlayer.create( context, Uri.fromFile(file) );

                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setVolume(0.5f, 0.5f);

            }

            // Returns the new shared player; with a null context this is null, because stop() has
            // just cleared the field. It also returns null if any step throws.
            return mMediaPlayer;
        } catch (Exception e) {
            return null;
        }
    }



    /**
     * Same steps as the overload above, but with the caller's volume for both channels and no
     * returned player; errors are ignored.
     */
    public static void playSoundLoop(Context context, int id, float volume)
	{


            try{
                stop();

                if (context != null) {

                    TypedValue resValue = new TypedValue();
                    context.getResources().getValue(id, resValue, true);
                    String filename = resValue.string.toString().substring( resValue.string.toString().lastIndexOf("/")+1 );

                    File file = new File(context.getFilesDir(), filename );

                    if(!file.exists()){
                        InputStream inputStream = context.getResources().openRawResource(id);
                        OutputStream outputStream = new FileOutputStream(file);
                        copy(inputStream,outputStream);
                    }

                    mMediaPlayer = MediaPlayer.create( context, Uri.fromFile(file) );
                    
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.start();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setVolume(volume, volume);

                }


            } catch (Exception e) {
            }

	}



    
}
