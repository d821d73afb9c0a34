// Sets up the display, loads its resources and marks the display as ready.
public final class DisplayInitializer
{
    public final void init()
    {
        Display.init(175, 200);
        
        loadResources();
        
        Display.getSurface().owner = this;
        // Set last, after resources load and the owner is assigned.
        Display.ready = true;
    }
}
