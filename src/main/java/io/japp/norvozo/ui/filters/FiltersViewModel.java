/*
 * Holds the image Uri and the current color-matrix filter for a filters screen, plus a shared flow
 * and a list, each also exposed under a second name.
 */
package io.japp.norvozo.ui.filters;

import android.app.Application;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;

import java.util.ArrayList;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import photopicker.BaseViewModel;

public final class FiltersViewModel extends BaseViewModel
{
    public Uri imageUri;
    public ColorMatrixColorFilter colorFilter;
    /**
     * No replay and no buffer: emit suspends until every subscriber takes the value, and a value
     * emitted with no subscribers is dropped.
     */
    public final MutableSharedFlow<Object> mutableState = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Object> uiState = mutableState;
    /**
     * filterList is the same list object, so edits made through either name show in both.
     */
    public final ArrayList filterItems = new ArrayList();
    public final ArrayList filterList = filterItems;

    public FiltersViewModel(Application application)
    {
        super(application);
    }
}
