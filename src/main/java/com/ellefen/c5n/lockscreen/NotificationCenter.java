/*
 * Shows an ongoing media-style notification with a play/pause button and a stop button, and
 * reports each play, pause and stop to JavaScript through a "LockScreenModule" event. These calls
 * come either from LockScreenModule or from the notification buttons, whose broadcasts return to
 * onReceive. The showing flag ties the two paths together: the first play registers this receiver,
 * and stop unregisters it, removes the notification and swaps in a fresh media session. Every
 * rebuild posts under the same id, so it replaces the notification already shown.
 */
package com.ellefen.c5n.lockscreen;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.app.NotificationCompat.Builder;
import android.support.v7.app.NotificationCompat.MediaStyle;

import com.ellefen.c5n.lockscreen.helper.EventHelper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

public class NotificationCenter extends BroadcastReceiver
{
    //---------------------------------------------------------------------------------------------------- // Static
    public static final String ACTION_PLAY                  =   "com.ellefen.c5n.lockscreen.play";
    public static final String ACTION_PAUSE                 =   "com.ellefen.c5n.lockscreen.pause";
    public static final String ACTION_STOP                  =   "com.ellefen.c5n.lockscreen.stop";
    /**
     * One fixed id, so every notify replaces the same notification and cancel removes it.
     */
    public static final int NOTIFICATION_ID                 =    948;
    //---------------------------------------------------------------------------------------------------- // Members
    private ReactApplicationContext mContext            = null;
    private IntentFilter mFilter                        = null;
    private MediaSessionCompat mSession                 = null;
    private EventHelper mEvent                          = null;
    /**
     * True from the play that registers the receiver until stop, which prevents registering or
     * unregistering twice.
     */
    private boolean showing                             = false;
    public NotificationCenter( ReactApplicationContext context )
    {
        this.mContext       = context;
        this.mEvent         = new EventHelper( this.mContext );

        // Only the session is made here, so a pause before any play has one; play() while not
        // showing registers the receiver.
        this.initMediaSession();
    }

    public void initNotification()
    {
        this.mFilter         =  new IntentFilter();
        this.mFilter.addAction( ACTION_PLAY  );
        this.mFilter.addAction( ACTION_PAUSE );
        this.mFilter.addAction( ACTION_STOP  );
        // Only play() calls this here, and only while not showing, so each registration pairs with
        // one unregister in stop().
        this.mContext.registerReceiver( this, this.mFilter );
    }

    public void play()
    {
        // The receiver is registered once for each showing; stop() unregisters it.
        if ( !this.showing )
        {
            this.initNotification();
            this.showing    =   true;
        }
        // The event goes out before the notification is rebuilt with a Pause button. Repeated
        // plays therefore resend "play" and repost the same notification.
        this.sendEvent( "play" );
        NotificationCompat.Action act  =   this.createAction( R.drawable.ic_pause, "Pause",    ACTION_PAUSE );
        this.buildNotification( act );
    }

    public void pause()
    {
        // Unlike play(), this does not check showing. Before any play it still sends "pause" and
        // posts the notification, though no receiver is registered yet for its buttons.
        this.sendEvent( "pause" );
        NotificationCompat.Action act  =   this.createAction( R.drawable.ic_play,  "Play",    ACTION_PLAY );
        this.buildNotification( act );
    }

    public void stop()
    {
        // Acts only while showing, so a second stop, or one before any play, sends no event.
        if ( this.showing )
        {
            this.mContext.unregisterReceiver( this );
            NotificationManager nm = ( NotificationManager ) this.mContext.getSystemService( Context.NOTIFICATION_SERVICE );
            nm.cancel( NOTIFICATION_ID );
            // The session is released here and the next one made for a following play.
            this.mSession.release();
            this.initMediaSession();
            this.sendEvent( "stop" );
            this.showing    =   false;
        }
    }
    //---------------------------------------------------------------------------------------------------- // Actions - Player actions
    @Override
    public void onReceive( Context c, Intent i )
    {
        final String action = i.getAction();
        // Each button press re-enters the same play, pause and stop that LockScreenModule calls,
        // so both paths send the same events.
        switch ( action )
        {
            case ACTION_PLAY:
                this.play();
            break;
            case ACTION_PAUSE:
                this.pause();
            break;
            case ACTION_STOP:
                this.stop();
            break;

        }
    }
    //---------------------------------------------------------------------------------------------------- // Methods - Notification Controls
    private NotificationCompat.Action createAction( int icon, String title, String actionName )
    {
        Intent intent              = new Intent( actionName ).setPackage( this.mContext.getPackageName() );
        // The action string differs per button, so the play/pause and stop PendingIntents stay
        // separate even though they share request code 100. FLAG_CANCEL_CURRENT cancels the
        // earlier PendingIntent for the same action before making the new one.
        PendingIntent pi    = PendingIntent.getBroadcast( this.mContext, 100, intent , PendingIntent.FLAG_CANCEL_CURRENT );
        return new NotificationCompat.Action( icon, title, pi );
    }

    private void buildNotification( NotificationCompat.Action action )
    {
        final Bitmap largeIcon      =   BitmapFactory.decodeResource( this.mContext.getResources() , R.drawable.ic_brand );
        final MediaStyle style      =   new MediaStyle();
        style.setMediaSession( this.mSession.getSessionToken() );
        // Indexes 0 and 1 are the play/pause action and the stop action added below, so both stay
        // visible in the collapsed view.
        style.setShowActionsInCompactView( 0, 1 );
        final Builder builder       =   new Builder( this.mContext );
        builder.setSmallIcon( R.drawable.ic_play );
        builder.setLargeIcon( largeIcon );
        builder.setContentTitle( "C5N" );
        builder.setContentText( "Todas las noticias." );
        // This later call replaces ic_play, so the small icon shown is ic_brand.
        builder.setSmallIcon( R.drawable.ic_brand );
        builder.setStyle( style );
        builder.setColor( Color.BLACK );
        builder.setOngoing( true );
        builder.setWhen(0);
        builder.setShowWhen( false );
        builder.addAction( action );
        builder.addAction( this.createAction( R.drawable.ic_clear , "Stop" , ACTION_STOP ) );
                
        NotificationManager nm = ( NotificationManager ) this.mContext.getSystemService( Context.NOTIFICATION_SERVICE );
        nm.notify( NOTIFICATION_ID, builder.build() );
    }

    private void initMediaSession()
    {
        // Each stop releases the session and calls this again, so notifications built afterwards
        // carry the new session's token.
        this.mSession    =   new MediaSessionCompat( mContext , "C5NMEDIASESSION" );
        this.mSession.setFlags( MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS );
        MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback()
        {
            @Override
            public void onPlay() 
            {
                super.onPlay();
            }

            @Override
            public void onPause() 
            {
                super.onPause();
            }
            @Override
            public void onStop() 
            {
                super.onStop();
            }
        };
        // The session is marked active right away, before any notification uses its token.
        this.mSession.setActive( true );
    }
    //---------------------------------------------------------------------------------------------------- // Methods - Event Sender
    private void sendEvent( String data )
    {
        WritableMap map = this.mEvent.getMap();
        // The error key is sent as null rather than left out, so every play, pause and stop event
        // carries both error and action.
        map.putNull( "error" );
        map.putString( "action" , data );
        this.mEvent.send( "LockScreenModule" , map );
    }
    private void sendError( String errorMessage )
    {
        WritableMap map         =   this.mEvent.getMap();
        // Sends only error, with no action key.
        map.putString( "error" , errorMessage );
        this.mEvent.send( "LockScreenModule" , map );
    }
}
