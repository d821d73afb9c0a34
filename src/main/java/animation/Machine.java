/*
 * Keeps a mode code and a frame index: advance moves the frame forward on each clock tick, and
 * render chooses a texture and frame size from the mode and passes the sink a source offset of
 * step times frame width, plus phase and limit. Modes outside 0 to 5 neither advance nor draw.
 */
package animation;

public final class Machine {
    private int mode;
    public int step = 0;
    private int phase, ticks = 0, limit;

    // Main ctor: only gets state, does not build objects.
    public Machine(
            int y, int w, int m
    ) {
        phase = y; limit = w; mode = m;
    }

    /////////////
    // Output
    /////////////

    public final void render(Sink sink) {
        // For example, mode 1 at step 2 reads a 20-wide frame at offset 40; modes 2 to 5 add 20 to
        // phase and 4 to limit.
        if(mode==0) sink.render(Textures.STRT, 0,
                step*3,3,3,0,
                phase, limit, 0
        );
        else if(mode==1) sink.render(Textures.SCALES, 0,
                step*20,20,20,0,
                phase, limit, 33
        );
        else if(mode==2) sink.render(Textures.OFFSETS, 0,
                step*15,14,15,0,
                phase+20, limit+4, 20
        );
        else if(mode==3) sink.render(Textures.MASKS, 0,
                step<<3,8,8,0,
                phase+20, limit+4, 20
        );
        else if(mode==4) sink.render(Textures.SHIFTS, 0,
                step<<3,8,8,0,
                phase+20, limit+4, 20
        );
        else if(mode==5) sink.render(Textures.RATES, 0,
                step*14,14,14,0,
                phase+20, limit+4, 20
        );
    }



    /////////////
    // Animation
    ////////////

    // Clock tick: advances the frame, every tick in mode 0, every second tick otherwise.
    public final void advance() {
        if(mode ==1) {
            // Step rises only when ticks is even, so ticks 1 leaves it and ticks 2 increments it.
            ticks++; if((ticks %2)==0) step++;
        }
        else if(mode ==0) step++;
        else if(mode==2 || mode==3 || mode==4 || mode==5) {
            ticks++; if((ticks %2)==0) step++;
        }
    }

    
}
