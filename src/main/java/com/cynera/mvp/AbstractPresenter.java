package com.cynera.mvp;

public abstract class AbstractPresenter<TView extends View> implements Presenter {
	@SuppressWarnings("unchecked")
	@Override
	public void setView(View view) {
		mView = (TView) view;
		onViewSet(mView);
	}

	@Override
	public TView getView() {
		return mView;
	}

	@Override
	public void destroy() {
		mView = null;
	}

	/**
	 * The presenter registers its listeners on the view here.
	 */
	protected abstract void onViewSet(TView view);

	private TView mView;
}
