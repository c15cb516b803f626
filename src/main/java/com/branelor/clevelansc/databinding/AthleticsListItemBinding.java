package com.branelor.clevelansc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout athletics_list_item: holds its views with ids and its variables.
 */
public class AthleticsListItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.details_container, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
    }

    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvTime;
    public final android.widget.LinearLayout detailsContainer;
    public final android.widget.TextView tvDescription;
    public final android.widget.ImageView ivArrow;
    protected athletics.score.AthleticsScoreScheduleUI mAthleticScore;
    protected app.ui.athletics.AthleticsViewModel mViewModel;

    public AthleticsListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AthleticsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvDate = (android.widget.TextView) bindings[1];
        this.tvTime = (android.widget.TextView) bindings[2];
        this.detailsContainer = (android.widget.LinearLayout) bindings[3];
        this.tvDescription = (android.widget.TextView) bindings[4];
        this.ivArrow = (android.widget.ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void setAthleticScore(athletics.score.AthleticsScoreScheduleUI athleticScore) {
        this.mAthleticScore = athleticScore;
        requestRebind();
    }

    public athletics.score.AthleticsScoreScheduleUI getAthleticScore() {
        return mAthleticScore;
    }

    public void setViewModel(app.ui.athletics.AthleticsViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public app.ui.athletics.AthleticsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    public static AthleticsListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.athletics_list_item, root, attachToRoot);
    }

    public static AthleticsListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.athletics_list_item, null, false);
    }

    public static AthleticsListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
