package api.biz;

import androidx.appcompat.app.AppCompatActivity;

import app.api.request.PageRequest;
import app.view.callback.ViewLifecycleBinder;

/**
 * Holds a lifecycle binder for the given view model and a fresh page request helper.
 */
public final class MoneyRelatedProxy {
    public final ViewLifecycleBinder repository;
    public final PageRequest requestHelper=new PageRequest();
    public MoneyRelatedProxy(AppCompatActivity viewModel) {
        repository = new ViewLifecycleBinder(viewModel);
    }
}
