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
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_home_team, 7);
        sViewsWithIds.put(R.id.tv_home_score, 8);
        sViewsWithIds.put(R.id.tv_away_team, 9);
        sViewsWithIds.put(R.id.tv_away_score, 10);
    }

    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvTime;
    public final android.widget.LinearLayout detailsContainer;
    public final android.widget.TextView tvDescription;
    public final android.widget.ImageView ivArrow;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvHomeTeam;
    public final android.widget.TextView tvHomeScore;
    public final android.widget.TextView tvAwayTeam;
    public final android.widget.TextView tvAwayScore;
    private boolean dirty = true;
    protected athletics.score.AthleticsScoreScheduleUI mAthleticScore;
    protected app.ui.athletics.AthleticsViewModel mViewModel;

    public AthleticsListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AthleticsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvDate = (android.widget.TextView) bindings[1];
        this.tvTime = (android.widget.TextView) bindings[2];
        this.detailsContainer = (android.widget.LinearLayout) bindings[3];
        this.tvDescription = (android.widget.TextView) bindings[4];
        this.ivArrow = (android.widget.ImageView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[6];
        this.tvHomeTeam = (android.widget.TextView) bindings[7];
        this.tvHomeScore = (android.widget.TextView) bindings[8];
        this.tvAwayTeam = (android.widget.TextView) bindings[9];
        this.tvAwayScore = (android.widget.TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void setAthleticScore(athletics.score.AthleticsScoreScheduleUI athleticScore) {
        this.mAthleticScore = athleticScore;
        dirty = true;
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
        dirty = false;
        athletics.score.AthleticsScoreScheduleUI score = mAthleticScore;
        if (score != null) {
            tvTitle.setText(score.getTitle());
            tvHomeTeam.setText(score.getHomeTeam());
            tvHomeScore.setText(score.getHomeTeamScore());
            tvAwayTeam.setText(score.getAwayTeam());
            tvAwayScore.setText(score.getAwayTeamScore());
            tvDescription.setText(score.getAddress());
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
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
