// Stand-in for DKPlayer's Ijk backend (player-ijk is not served and needs the native ijkplayer library):
// the served core's AndroidMediaPlayer under the Ijk name.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class IjkPlayer extends AndroidMediaPlayer {
    public IjkPlayer(Context context) {
        super(context);
    }
}
