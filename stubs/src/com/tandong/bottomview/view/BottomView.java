// Stand-in for BottomView (com.tandong.bottomview.view.BottomView): only declared as an unused field type.
package com.tandong.bottomview.view;

public class BottomView {
}
