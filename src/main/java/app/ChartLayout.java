package app;

public final class ChartLayout
        extends BaseChart
        implements Renderable {

    // Sizes the layout to the screen and creates the view requests.
    public ChartLayout() {
        if (ShellView.sizeLimit < 160) {
            padding = 32;
        }
        offset = 7;
        // Shift binds looser than minus, so this halves the width left after three paddings: size
        // 150 with padding 32 gives (150-96)>>1 = 27, minus 5 is 22.
        gap = ( ShellView.sizeLimit - padding * 3 >> 1 ) - 5;
        keys = ShellView.spanMetric - ( widthLimit >> 1 ) + 10;
        if (ShellView.heightLimit && ShellView.sizeLimit > 200 ) {
            padding = 74;
            offset = 25;
            widthLimit = 110;
            gap = (ShellView.sizeLimit - padding * 3 >> 1 ) - 20;
            keys = ShellView.spanMetric - (widthLimit >> 1);
            // Reached only for sizes 201 to 319.
            if (ShellView.sizeLimit < 320 ) {
                offset = 6;
                gap = (ShellView.sizeLimit - padding * 3 >> 1 ) - 6;
            }
        }
        activeRequest = null;
        primaryRequest = new ViewRequest(ShellView.renderSource, this, 1000,  null);
        blankRequest = new ViewRequest("", this, 1000,  null);
        secondaryRequest = new ViewRequest(ShellView.secondarySource, this, 1001, null);
        activeRequest = primaryRequest;
        // With heightLimit set, the blank request is dropped and no request starts active.
        if (ShellView.heightLimit ) {
            blankRequest = null;
            activeRequest = null;
        }
        if (ShellView.heightLimit &&  ShellView.sizeLimit >= 320 ) {
            secondaryRequest.x = ShellView.sizeLimit / 2 + 88;
            secondaryRequest.y = ShellView.gapMetric - 26;
        }
    }
}
