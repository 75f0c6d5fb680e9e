package menuactions;

import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;

import io.japp.norvozo.ui.compress.CompressFragment;
import io.japp.norvozo.ui.compress.CompressViewModel;
import io.japp.norvozo.ui.compress.SizeMenuItemSelectedJobKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Item listener of the size unit menu (KB or MB) of the compress screen: keeps the chosen unit and
 * redraws the size views in it.
 */
public final class SizeMenuItemClickListener implements android.widget.PopupMenu.OnMenuItemClickListener,
        androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final CompressFragment fragment;

    public SizeMenuItemClickListener(CompressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CompressViewModel viewModel = fragment.getViewModel();
        viewModel.setSizeUnitId(item.getItemId());
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SizeMenuItemSelectedJobKt.sendInitCompressViews(viewModel, continuation));
        return true;
    }
}
