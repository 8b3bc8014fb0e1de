/*
 * Groups repository steps for RxJava pipelines in one class chosen by type code. As a Function,
 * type 0 takes an OrderInfo, starts background work that maps each item through a type 3 instance,
 * and returns the order as it is; any other type looks up a product's stored name. As an Action,
 * type 1 clears the stored-data DAO and any other type clears the cached-data DAO.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

// Types 0 and 3 are used as functions, types 1 and 2 as actions.
public final class DispatchAction implements Function, Action {
   public final int type;
   public final HomeSyncRepository repository;

   public DispatchAction(HomeSyncRepository repo, int type) {
      this.type = type;
      this.repository = repo;
   }

   @Override
   public final Object apply(Object input) {
      int type = this.type;
      HomeSyncRepository repo = this.repository;
      switch (type) {
         case 0: {
            OrderInfo orderInfo = (OrderInfo)input;
            Observable items = Observable.fromIterable(orderInfo.getItems());
            DispatchAction nameMapper = new DispatchAction(repo, 3);
            // The mapped list is subscribed on the IO scheduler and its result goes to
            // OrderInfoWrapper; apply returns without waiting for this work.
            Single single = new ObservableMap<>(items, nameMapper).toList().subscribeOn(IoScheduler.instance);
            OrderInfoWrapper function = new OrderInfoWrapper(orderInfo, 2);
            single.subscribe(new BiConsumerSingleObserver<>(function));
            return orderInfo;
         }
         default: {
            ProductDbDto resultDTO = (ProductDbDto)input;
            DaoProvider productMenuDao = repo.container.database.locationDao();
            int id = resultDTO.getId();
            // The lookup key combines the current language with the menu id through buildCacheKey,
            // so the name comes from the menu for the active language.
            String langMenuId = CartTextUtils.buildCacheKey(AppContextHolder.getLanguage(), String.valueOf(resultDTO.getMenuId()));
            ProductDbDto productDbDto = ((ProductMenuDaoImpl)productMenuDao).getProductByIdAndLangMenuId(id, langMenuId);
            // If no stored product matches, the incoming name is kept.
            if (productDbDto != null) resultDTO.setName(productDbDto.getName());
            return resultDTO;
         }
      }
   }

   @Override
   public final void run() {
      HomeSyncRepository repo = this.repository;
      switch (this.type) {
         case 1:
            ((HomeDaoImpl)repo.container.database.storedDataDao()).clear();
            break;
         default:
            ((HomeWidgetsDaoImpl)repo.container.database.cachedDataDao()).clear();
      }

   }
}
