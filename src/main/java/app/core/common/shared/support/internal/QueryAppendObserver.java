/*
 * LiveData observer that forwards a Result to ResultViewModel's mediator, first appending the
 * query string of its own url to the URL carried in the result's data.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;
import android.net.Uri;

import com.sydevan.me.data.model.Result;

public final class QueryAppendObserver implements Observer {
    public final ResultViewModel target;
    public final String url;

    public QueryAppendObserver(ResultViewModel resultViewModel, String url) {
        this.target = resultViewModel;
        this.url = url;
    }

    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        boolean isEmpty = CartTextUtils.isEmpty(this.url);
        ResultViewModel resultViewModel = this.target;
        // With an empty url the result is forwarded unchanged.
        if (!isEmpty) {
            Uri parse = Uri.parse(this.url);
            String query = parse.getQuery();
            String resultUrl = (String) result.getData();
            // Appending needs both a query on url and a non-empty result URL; e.g. query ref=1
            // turns b into b?ref=1 and b?p=2 into b?p=2&ref=1.
            if (!CartTextUtils.isEmpty(query) && !CartTextUtils.isEmpty(resultUrl)) {
                if (Uri.parse(resultUrl).getQuery() == null) {
                    resultUrl = resultUrl + "?" + query;
                } else {
                    resultUrl = resultUrl + "&" + query;
                }
            }
            // A new Result carries the edited URL and copies the status code, message, failure
            // response and status.
            resultViewModel.mediator.setValue(new Result(resultUrl, result.getStatusCode(), result.getMsg(), result.getFailureResponse(), result.getStatus()));
        } else {
            resultViewModel.mediator.setValue(result);
        }
    }
}
