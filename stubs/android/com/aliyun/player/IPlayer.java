// Stand-in for the Aliyun player's interface (not served here): only its listener types are used.
package com.aliyun.player;

public interface IPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }
}
