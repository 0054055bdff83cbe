// A small replacement of the dueeeke player's PlayerConfig for this app: looping and auto-rotate switches.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    final boolean looping;
    final boolean autoRotate;

    private PlayerConfig(Builder builder) {
        looping = builder.looping;
        autoRotate = builder.autoRotate;
    }

    public static class Builder {
        private boolean looping;
        private boolean autoRotate;

        /** Turning the device to landscape shows the video full screen, back to portrait leaves it. */
        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public Builder setLooping() {
            looping = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
