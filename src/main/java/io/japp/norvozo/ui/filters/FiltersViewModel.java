package io.japp.norvozo.ui.filters;

import android.app.Application;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;

import java.util.ArrayList;

import qc.p_2;
import qc.r_2;

import photopicker.BaseViewModel;

public final class FiltersViewModel extends BaseViewModel
{
    public Uri imageUri;
    public ColorMatrixColorFilter colorFilter;
    /**
     * uiState is the same object as mutableState, and filterList is the same list as filterItems.
     * A change made through one name shows through the other.
     */
    public final p_2 mutableState = r_2.a();
    public final p_2 uiState = mutableState;
    public final ArrayList filterItems = new ArrayList();
    public final ArrayList filterList = filterItems;

    public FiltersViewModel(Application application)
    {
        super(application);
    }
}
