// Stand-in for vilyever AndroidDrawingView: the root type of the brushes a DrawingView draws with.
package com.vilyever.drawingview.brush;

public abstract class Brush {
}
