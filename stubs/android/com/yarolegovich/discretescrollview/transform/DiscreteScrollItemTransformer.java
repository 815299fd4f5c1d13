// Stand-in for the discrete-scrollview library (not served): restyles an item by its position,
// -1 (one item left of the centre) .. 0 (centred) .. 1 (one item right).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
