/*
 * Abstract detail screen that loads one value of type D through the loader machinery of
 * WoSingleFragment and shows it as an optional header pager above a three-column grid of sections,
 * with a submit button. The lifecycle runs in order: onCreateView inflates and titles the layout,
 * onViewCreated binds the views, onActivityCreated shows progress and starts the loader, and the
 * first successful onLoadFinished builds the pager and adapters. The protected lists sections and
 * sectionItems are filled in step by the add methods, which buildSections drives from a WoComplex.
 * onItemClick reads those same lists to open detail or "more" screens. switchContentVisibility
 * decides which of the progress, empty and list views is shown, and remembers the state in
 * showingContent.
 */
package cn.galtalix.hongfuzhubao.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.model.PFGolden;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.model.WoCommentDetail;
import cn.galtalix.hongfuzhubao.model.WoComplex;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerDetailFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductDetailFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductMoreFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFDiamondDetailFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFDiamondMoreFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenDetailFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenMoreFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFProductDetailFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFProductMoreFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopGoodsDetailFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopGoodsMoreFragment;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * D is the loaded data type shared with the loader and WoSingleFragment, and both type parameters
 * are handed on to WoComplexRecyclerViewAdapter. Subclasses supply the adapters, the header pager
 * and the submit action, and receive card and "more" clicks through WoItemClickListener.
 */
public abstract class WoDetailViewFragment<H, D> extends WoSingleFragment<D> implements WoItemClickListener {

    private ViewPager viewPager;
    private WoComplexRecyclerViewAdapter<H, D> adapter;
    private ProgressBar progressBar3;
    private TextView emptyView;
    private CirclePageIndicator pageIndicator;
    private View toolbarView;
    /**
     * Section headers kept in step with sectionItems: the header at index i describes the item
     * list at index i. Each add method appends to both lists together, so their sizes stay equal.
     */
    protected List<WoSection> sections = new ArrayList<>();
    /**
     * Item lists, one per section, using the raw List type so that each list can hold its own
     * model class. onItemClick indexes this list by the section argument and then by position.
     */
    protected List<List> sectionItems = new ArrayList<>();
    /**
     * Left null unless a subclass assigns it first; setupRecyclerView then creates a grid once and
     * reuses it for every recreated RecyclerView.
     */
    protected LinearLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    protected Button submitButton;
    /**
     * True while the content side (the list or the empty view) is shown rather than the progress
     * bar. onDestroyView resets it to false so that the next view goes through a real switch.
     */
    private boolean showingContent;
    /**
     * Attached to the pager in onLoadFinished; its three callbacks have empty bodies, so page
     * changes do not affect this fragment.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int position) {
        }
    };

    /**
     * 分区视图列表。
     */
    protected abstract WoRecyclerViewAdapter createSimpleAdapter(D data);

    /**
     * 分区视图列表。
     */
    protected abstract WoComplexRecyclerViewAdapter createComplexAdapter(D data);

    /**
     * Called during the first successful load. A null result hides the toolbar, the pager and the
     * indicator. Otherwise the method is called a second time and that second result becomes the
     * pager adapter, so the first result is not kept.
     */
    protected abstract PagerAdapter createPagerAdapter();

    /**
     * 构建分区明细列表。
     */
    protected void buildSections() {
        // With no loaded data nothing is appended, and sections and sectionItems keep whatever
        // they already held.
        if (data == null) {
            return;
        }
        // When data is not a WoComplex, a fresh WoComplex is used in its place, so the calls below
        // run on its default values instead of failing a cast. Nothing is cleared first, so a
        // second call appends a second copy of every section.
        WoComplex complex = new WoComplex();
        if (data instanceof WoComplex) {
            complex = (WoComplex) data;
        }

        // Sections are appended in the order of these calls, and that order sets each section's
        // index in sections and sectionItems. Each add method returns without adding anything when
        // its list is null or empty.
        addWoCommentsSections(complex.getWoCommentDetails());

        addDsManuscriptsByDesignerSections(complex.getDsProductManuscriptsByDesigner());
        addDsDesignsByDesignerSections(complex.getDsProductDesignsByDesigner());

        addDsManuscriptsByPcatenameSections(complex.getDsProductManuscriptsByPcatename());
        addDsDesignsByPcatenameSections(complex.getDsProductDesignsByPcatename());
        // This list produces a section of type section_type_ds_product_manuscripts_by_ccatename,
        // keyed by the first item's CcateName.
        addDsProductsByCcateSections(complex.getDsProductManuscriptsByCcatename());
        addShopGoodsByPcateSections(complex.getShopGoodssByPcate());

        // The designs-by-ccatename list passed here produces a section of type
        // section_type_ds_product_designs_by_ccatename with a "DesignType:成品图" query.
        addDsManuscriptsByCcatenameSections(complex.getDsProductDesignsByCcatename());
        addShopGoodssByCcateSections(complex.getShopGoodssByCcate());

        addPfGoldensSection(complex.getPfGoldens());
        addPfGoldensByCcatenameSections(complex.getPfGoldensByCcatename());
        addPfDiamondsSection(complex.getPfDiamonds());
        addPfProductsByPcatenameSections(complex.getPfProductsByPcatename());

        addBpDesignersByPcateSections(complex.getBpDesignersByPcate());
        addBpDesignersSection(complex.getBpDesigners());
    }

    /**
     * 提交按钮点击事件。
     */
    protected abstract void onSubmit();

    /**
     * 设置界面布局。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is read from the arguments Bundle, so the fragment must be created with
        // arguments set. Of the screens opened from onItemClick, only DSProduct details receive
        // "wo_toolbar_title"; the others get no title and fall back to app_name.
        View view = inflater.inflate(R.layout.fragment_wo_detail_submit, container, false);
        String title = getArguments().getString("wo_toolbar_title");
        if (title == null || title.isEmpty()){
            setupToolbar(view, R.string.app_name);
        }else{
            setupToolbar(view, title);
        }
        return view;
    }

    /**
     * 设置明细滚动列表。
     */
    protected void setupRecyclerView() {
        // If a subclass already assigned a layout manager, it is kept. Only the default case
        // builds a vertical grid of 3 columns, which fits the LinearLayoutManager field because
        // GridLayoutManager extends it.
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        }

        // Setup recycler view.
        recyclerView.setLayoutManager(layoutManager);
        // adapter is the complex adapter created in onLoadFinished. This runs right after it is
        // assigned, and again on each recreated view once it exists.
        recyclerView.setAdapter(adapter);
        // Stops the list from taking part in nested scrolling with its parent views.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 刷新视图状态
     */
    protected void refreshViewState() {
        // Always asks for the content side. The switch is animated only when the fragment is
        // resumed, so a result delivered before resume changes the views without animation.
        this.switchContentVisibility(true, this.isResumed());
    }

    /**
     * 绑定界面元素。
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assign ui elements.
        toolbarView = view.findViewById(R.id.view_toolbar);
        // The click is passed straight to the subclass's onSubmit; this class adds no state check
        // before it.
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(view1 -> onSubmit());
        viewPager = (ViewPager) view.findViewById(R.id.wo_view_pager);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.wo_indicator);
        recyclerView = (RecyclerView) view.findViewById(R.id.wo_recycler_view);
        progressBar3 = (ProgressBar) view.findViewById(R.id.wo_progressbar);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        // On the first view, adapter is still null and the list is set up later in onLoadFinished.
        // On a recreated view, the adapter kept from the earlier load is attached at once, without
        // waiting for the loader.
        if (adapter != null) {
            setupRecyclerView();
        }
    }

    /**
     * 加载数据。
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The progress bar is made visible before the loader starts. This matches showingContent
        // being false, so the later switch to content has a real state change to act on.
        super.onActivityCreated(savedInstanceState);

        // Show loading progress.
        progressBar3.setVisibility(View.VISIBLE);

        // Update actionbar progress status.
        getActivity().setProgressBarIndeterminateVisibility(true);

        // Check if there is any content to be shown.
        if (data != null) {
            // Data kept from an earlier view, as after returning to this fragment, is shown at
            // once without animation. showingContent was reset in onDestroyView, so this switch is
            // not skipped.
            switchContentVisibility(true, false);
        }
        // Initiate loader.
        getLoaderManager().initLoader(0, null, this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clearing showingContent makes the next view switch again. Detaching the adapter and the
     * layout manager frees the single layoutManager instance to be attached to the next
     * RecyclerView, which a RecyclerView would refuse while another view still holds it.
     */
    @Override
    public void onDestroyView() {
        showingContent = false;
        progressBar3 = null;
        emptyView = null;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
        }
        recyclerView = null;
        super.onDestroyView();
    }

    /**
     * Assigns the content text using given text resource id if empty view is not
     * null.
     *
     * @param resid Text resource id to be applied on empty view.
     */
    protected WoDetailViewFragment<H, D> setEmptyText(int resid) {
        // Does nothing once the view is destroyed, because emptyView is nulled in onDestroyView.
        // It returns this so that calls can be chained.
        if (emptyView != null) {
            emptyView.setText(resid);
        }
        return this;
    }

    /**
     * Switches between the content and progress view. Does nothing if there is
     * no attached activity.
     *
     * @param show    Flag indicating whether to show content or progress view; set to
     *                {@code true} to switch to content view if hidden or set to
     *                {@code false} to switch to progress view if hidden.
     * @param animate Flag indicating whether view transition should be animated or not.
     */
    public WoDetailViewFragment<H, D> switchContentVisibility(final boolean show, boolean animate) {
        // Ensure activity is attached before switching view visibility.
        if (!hasActivity()) {
            // Without an attached activity, showingContent is not updated, so a later call still
            // performs the full switch.
            return this;
        }

        // Determine if given visibility argument is different from current visibility.
        if (show == showingContent) {
            // Already in the requested state: pick content or empty view depending on data.
            if (show) {
                // Repeated requests for content still pick the list or the empty view from the
                // current data. For example, a load error after content was already shown reaches
                // here through refreshViewState and keeps the matching view visible. A repeated
                // request for progress does nothing.
                if (data == null) {
                    hideView(recyclerView).showView(emptyView);
                } else {
                    hideView(emptyView).showView(recyclerView);
                }
            }
            return this;
        }

        // Remember the requested state.
        showingContent = show;

        // Switch screen visibility based on loading status.
        if (show) {
            // Example: onActivityCreated leaves the progress bar up with showingContent false. A
            // successful load then calls this with show true, so the state flips to true, the
            // progress and empty views are hidden, and the list fades in when animate is true.
            if (data != null) {
                hideView(progressBar3).hideView(emptyView).fadeView(recyclerView, animate).showView(recyclerView);
            } else {
                // With no data the empty view takes the list's place, using whatever text
                // setEmptyText gave it.
                hideView(progressBar3).hideView(recyclerView).fadeView(emptyView, animate).showView(emptyView);
            }
        }else {
            // Switching back to progress hides both content views and fades the progress bar in.
            hideView(recyclerView).hideView(emptyView).fadeView(progressBar3, animate).showView(progressBar3);
        }

        return this;
    }

    /**
     * 加载数据完成后回调。
     */
    @Override
    public void onLoadFinished(Loader<D> loader, D data) {
        // Update action bar progress status.
        getActivity().setProgressBarIndeterminateVisibility(false);

        // Render error if any occurred.
        Exception exception = getLoaderException(loader);
        // On an error, this.data is not replaced by the loader's value. The screen therefore keeps
        // the earlier data, or shows the empty view if nothing has loaded yet, after the error
        // message is shown.
        if (exception != null) {
            // 提示错误信息。
            showToast(getErrorMessage(exception));

            // 刷新视图状态
            refreshViewState();
            return;
        }

        // Data and adapters are set only on the first successful delivery. Later deliveries leave
        // data, the pager and the adapters unchanged, and only run onDataLoaded and the view
        // refresh.
        if (this.adapter == null) {
            this.data = data;
            // The viewPager null checks cover a delivery that arrives while no view is bound.
            if (createPagerAdapter() == null) {
                if (viewPager != null) {
                    toolbarView.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    pageIndicator.setVisibility(View.GONE);
                }
            } else {
                if (viewPager != null) {
                    viewPager.setOnPageChangeListener(pageChangeListener);
                    // The pager adapter is the result of a second createPagerAdapter call, not the
                    // one just tested. The indicator is attached only after the adapter, so it
                    // reads the page count from the adapter that is set.
                    viewPager.setAdapter(createPagerAdapter());
                    pageIndicator.setViewPager(viewPager);
                }
            }

            // 创建简单列表适配器
            createSimpleAdapter(data);

            // 创建复合列表适配器
            this.adapter = createComplexAdapter(data);

            // 设置滚动列表。
            setupRecyclerView();
        }
        // Runs on every successful delivery, including ones that kept the existing adapters. On
        // the first delivery it runs after the adapters are built and the list is set up.
        onDataLoaded();

        // 刷新视图状态
        refreshViewState();
    }

    @Override
    public void onItemClick(View view, int position, int section) {
        // Views other than a card or a "more" label match no case and are ignored.
        switch (view.getId()) {
            case R.id.wo_card_view:
                Bundle bundle = new Bundle();
                // The item is found as sectionItems[section][position]. Its runtime class picks
                // the detail screen, and the first matching instanceof check wins. Items of any
                // other class, such as comment details, open nothing.
                if (sectionItems.get(section).get(position) instanceof ShopGoods) {
                    bundle.putSerializable("wo_model_id", ((ShopGoods) sectionItems.get(section).get(position)).getId());
                    showFragment(new ShopGoodsDetailFragment(), bundle);
                } else if (sectionItems.get(section).get(position) instanceof DSProduct) {
                    bundle.putSerializable("wo_model_id", ((DSProduct) sectionItems.get(section).get(position)).getId());
                    // Only product details also receive a toolbar title; the other detail screens
                    // show the default title set up in onCreateView.
                    bundle.putString("wo_toolbar_title", ((DSProduct) sectionItems.get(section).get(position)).getTitle());
                    showFragment(new DSProductDetailFragment(), bundle);
                } else if (sectionItems.get(section).get(position) instanceof BPDesigner) {
                    bundle.putSerializable("wo_model_id", ((BPDesigner) sectionItems.get(section).get(position)).getId());
                    showFragment(new BPDesignerDetailFragment(), bundle);

                } else if (sectionItems.get(section).get(position) instanceof PFGolden) {
                    bundle.putSerializable("wo_model_id", ((PFGolden) sectionItems.get(section).get(position)).getId());
                    showFragment(new PFGoldenDetailFragment(), bundle);
                } else if (sectionItems.get(section).get(position) instanceof PFProduct) {
                    bundle.putSerializable("wo_model_id", ((PFProduct) sectionItems.get(section).get(position)).getId());
                    showFragment(new PFProductDetailFragment(), bundle);
                } else if (sectionItems.get(section).get(position) instanceof PFDiamond) {
                    bundle.putSerializable("wo_model_id", ((PFDiamond) sectionItems.get(section).get(position)).getId());
                    showFragment(new PFDiamondDetailFragment(), bundle);
                }
                break;
            case R.id.tv_section_more:
                // Here position, not section, selects the header, shifted down by one. For
                // example, position 3 opens the section at index 2, while position 0 gives -1 and
                // is rejected by the range check together with any index past the end.
                int pos = position - 1;
                if (pos >= 0 && pos < sections.size()) {
                    WoSection sectionItem = sections.get(pos);
                    // The "more" screen receives the section's type, query and title, so the query
                    // string built by the matching add method is what it filters with.
                    Bundle moreArgs = new Bundle();
                    moreArgs.putString("wo_section_type", sectionItem.getSectionType());
                    moreArgs.putString("wo_section_query", sectionItem.getSectionQuery());
                    moreArgs.putString("wo_section_title", sectionItem.getSectionTitle());

                    // Section types are matched by string equality against the values getString() gives
                    // for these resources. A type with no branch here opens nothing when its More
                    // button is pressed. Examples are the comment types,
                    // section_type_pf_goldens_by_ccatename and section_type_shop_goodss_by_ccate.
                    if (getString(R.string.section_type_shop_goods_by_ccate).equals(sectionItem.getSectionType())) {
                        // Matches the type set by addShopGoodsCcateSection. The pcate branch below
                        // opens the same screen with a different query.
                        showFragment(new ShopGoodsMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_shop_goodss_by_pcate).equals(sectionItem.getSectionType())) {
                        showFragment(new ShopGoodsMoreFragment(), moreArgs);

                    } else if (getString(R.string.section_type_pf_diamonds).equals(sectionItem.getSectionType())) {
                        showFragment(new PFDiamondMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_pf_goldens).equals(sectionItem.getSectionType())) {
                        showFragment(new PFGoldenMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_pf_products_by_pcatename).equals(sectionItem.getSectionType())) {
                        showFragment(new PFProductMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_ds_product).equals(sectionItem.getSectionType())) {
                        // All the DSProduct section types open the same screen. They differ only
                        // in the query passed on, for example in the DesignType part.
                        showFragment(new DSProductMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_ds_product_designs_by_ccatename).equals(sectionItem.getSectionType())) {
                        showFragment(new DSProductMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_ds_product_designs_by_pcatename).equals(sectionItem.getSectionType())) {
                        showFragment(new DSProductMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_ds_product_designs_by_designer).equals(sectionItem.getSectionType())) {
                        showFragment(new DSProductMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_ds_product_manuscripts_by_ccatename).equals(sectionItem.getSectionType())) {
                        showFragment(new DSProductMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_ds_product_manuscripts_by_designer).equals(sectionItem.getSectionType())) {
                        showFragment(new DSProductMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_ds_product_manuscripts_by_pcatename).equals(sectionItem.getSectionType())) {
                        showFragment(new DSProductMoreFragment(), moreArgs);
                    } else if (getString(R.string.section_type_bp_designers).equals(sectionItem.getSectionType())) {
                        // Both designer section types open the designer list. The plain designer
                        // section carries no query set by this class.
                        showFragment(new BPDesignerFragment(), moreArgs);
                    } else if (getString(R.string.section_type_bp_designers_by_pcate).equals(sectionItem.getSectionType())) {
                        showFragment(new BPDesignerFragment(), moreArgs);
                    }
                }
                break;
        }
    }

    /**
     * 添加商品点评。
     */
    private void addWoCommentsSections(List models) {
        // A null or empty list adds nothing. Otherwise the first element must be a
        // WoCommentDetail, and its reference table and record id stand for the whole list.
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        final WoCommentDetail wocommentDetail = (WoCommentDetail) models.get(0);
        addWoCommentsSection(wocommentDetail.getReftable(), wocommentDetail.getRefrecordid(), models);
    }

    /**
     * 添加商品点评。
     */
    private void addWoCommentsSection(String reftable, int refrecordid, List models) {
        WoSection section = new WoSection();
        section.setSectionTitle(getString(R.string.section_wo_comments));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        section.setSectionType(getString(R.string.section_type_wo_comments));
        // For example, a refrecordid of 42 makes the query end in ",Refrecordid:42". This section
        // type has no branch in onItemClick, so its "more" click opens nothing.
        section.setSectionQuery(String.format("Reftable:%s,Refrecordid:%d", reftable, refrecordid));
        sections.add(section);
        sectionItems.add(models);
    }


    /**
     * 添加商品点评。
     */
    protected void addShopGoodsCommentSection(int id, List models) {
        // Not called by buildSections; subclasses call it directly with the goods id and the
        // comment list.
        WoSection section = new WoSection();
        section.setSectionTitle(getString(R.string.section_shop_goods_comment));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        section.setSectionQuery(String.format("Goodsid:%d", id));
        // The type is taken from the same string resource as the title. No branch in onItemClick
        // matches it, so "more" does nothing for this section.
        section.setSectionType(getString(R.string.section_shop_goods_comment));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加定制商品。
     */
    protected void addDsProductsByCcateSections(List models) {
        // Reached from buildSections with the manuscripts-by-ccatename list. It uses the first
        // item's CcateName for the query and expects a DSProduct at index 0.
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        final DSProduct dsProduct = (DSProduct) models.get(0);
        // 添加定制商品设计稿同类推荐列表。
        addDsManuscriptsByCcatenameSection(dsProduct.getCcateName(), models);
    }

    /**
     * 添加定制商品同类商品。
     */
    protected void addShopGoodsCcateSection(int ccate, List models) {
        WoSection section = new WoSection();

        section = new WoSection();

        section.setSectionTitle(getString(R.string.section_shop_goods_by_ccate));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        section.setSectionType(getString(R.string.section_type_shop_goods_by_ccate));
        // For example, ccate 5 gives the query "Ccate:5", which is passed to ShopGoodsMoreFragment
        // through the first branch of onItemClick.
        section.setSectionQuery(String.format("Ccate:%d", ccate));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加优质珠宝首饰推荐。
     */
    private void addPfDiamondsSection(List models) {
        // No query is set here, so the "more" arguments carry whatever getSectionQuery returns for
        // a new WoSection.
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        final WoSection section = new WoSection();
        // 优质珠宝首饰推荐
        section.setSectionTitle(getString(R.string.section_pf_diamonds));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        // Matched in onItemClick to open PFDiamondMoreFragment.
        section.setSectionType(getString(R.string.section_type_pf_diamonds));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加优质珠宝首饰推荐。
     */
    private void addPfGoldensSection(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        final WoSection section = new WoSection();
        // 优质珠宝首饰推荐
        section.setSectionTitle(getString(R.string.section_pf_goldens));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        section.setSectionType(getString(R.string.section_type_pf_goldens));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加优质珠宝首饰同类工艺推荐。
     */
    private void addPfGoldensByCcatenameSections(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        // The first item's category name stands for the whole list and must come from a PFGolden.
        final PFGolden pfGolden = (PFGolden) models.get(0);
        // 优质珠宝首饰同类工艺推荐
        addPfGoldensByCcatenameSection(pfGolden.getCategoryName(), models);
    }

    /**
     * 添加优质珠宝首饰同类工艺推荐。
     */
    private void addPfGoldensByCcatenameSection(String pfCcatename, List models) {
        final WoSection section = new WoSection();
        // 优质珠宝首饰同类工艺推荐
        section.setSectionTitle(getString(R.string.section_pf_goldens_by_ccatename));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        // String.format prints a null category name as "null", giving "Ccatename:null".
        section.setSectionQuery(String.format("Ccatename:%s", pfCcatename));
        section.setSectionType(getString(R.string.section_type_pf_goldens_by_ccatename));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加优质珠宝首饰同款推荐列表。
     */
    private void addPfProductsByPcatenameSections(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        // The first item's getPerferable value becomes the pcateName used in the query.
        final PFProduct pfProduct = (PFProduct) models.get(0);
        // 添加优质珠宝首饰同款推荐列表。
        addPfProductsByPcatenameSection(pfProduct.getPerferable(), models);
    }

    /**
     * 添加优质珠宝首饰同款推荐。
     */
    private void addPfProductsByPcatenameSection(String pcateName, List models) {
        final WoSection section = new WoSection();
        // 优质珠宝首饰推荐
        section.setSectionTitle(getString(R.string.section_pf_products_by_pcatename));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        // For example, a value of "A" gives the query "Perferable:A".
        section.setSectionQuery(String.format("Perferable:%s", pcateName));
        section.setSectionType(getString(R.string.section_type_pf_products_by_pcatename));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加优质工坊设计师推荐。
     */
    private void addBpDesignersSection(List models) {
        // Unlike the other sections, this one sets neither a "more" button text nor a query,
        // leaving both at WoSection's defaults.
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        WoSection section;

        section = new WoSection();

        section.setSectionTitle(getString(R.string.section_bp_designers));
        // Matched in onItemClick to open BPDesignerFragment.
        section.setSectionType(getString(R.string.section_type_bp_designers));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加优质工坊设计师同类推荐。
     */
    private void addBpDesignersByPcateSections(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        // The first item must be a BPDesigner, and its getPcate string becomes the query value.
        final BPDesigner bpDesigner = (BPDesigner) models.get(0);
        // 优质工坊设计师。
        addBpDesignersByPcateSection(bpDesigner.getPcate(), models);
    }

    /**
     * 添加优质工坊设计师同类推荐，按商品名称。
     */
    private void addBpDesignersByPcateSection(String pcateName, List models) {
        WoSection section;

        section = new WoSection();

        section.setSectionTitle(getString(R.string.section_bp_designers_by_pcate));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        // The same "Pcate:" prefix is also used by the shop goods pcate section, so only the
        // section type tells the two apart.
        section.setSectionQuery(String.format("Pcate:%s", pcateName));
        section.setSectionType(getString(R.string.section_type_bp_designers_by_pcate));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加工坊同类设计品。
     */
    private void addShopGoodssByCcateSections(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        // The first item must be ShopGoods, and its integer ccate becomes the query value.
        final ShopGoods shopGoods = (ShopGoods) models.get(0);
        // 添加工坊同类设计品。
        addShopGoodssCcateSection(shopGoods.getCcate(), models);
    }

    /**
     * 添加工坊同类设计品推荐，按工艺。
     */
    private void addShopGoodssCcateSection(int ccate, List models) {
        WoSection section;

        section = new WoSection();

        section.setSectionTitle(getString(R.string.section_shop_goodss_by_ccate));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        // %s formats the int the same way %d would, so ccate 5 gives "Ccate:5". The type
        // section_type_shop_goodss_by_ccate has no branch in onItemClick.
        section.setSectionQuery(String.format("Ccate:%s", ccate));
        section.setSectionType(getString(R.string.section_type_shop_goodss_by_ccate));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加相关设计师作品。
     */
    private void addDsManuscriptsByDesignerSections(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        // The designer id and the design type both come from the first DSProduct and are used for
        // the whole list.
        final DSProduct dsProduct = (DSProduct) models.get(0);
        // 添加版稿设计师同类作品。
        addDsManuscriptsByDesignerSection(dsProduct.getDesignerId(), dsProduct.getDesignType(), models);
    }

    /**
     * 添加相关设计稿。
     */
    private void addDsManuscriptsByPcatenameSections(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        final DSProduct dsProduct = (DSProduct) models.get(0);
        // 添加定制商品设计稿同类推荐列表。
        addDsManuscriptsByPcatenameSection(dsProduct.getPcateName(), models);
    }

    /**
     * 添加定制商品设计稿同类推荐。
     */
    private void addDsManuscriptsByPcatenameSection(String pcateName, List models) {
        final WoSection section = new WoSection();
        // 定制商品设计稿同类推荐
        section.setSectionTitle(getString(R.string.section_ds_product_manuscripts_by_pcatename));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        // The DesignType in this query is the fixed literal 设计稿, not read from the item, whereas
        // the designer-based sections take it from the item.
        section.setSectionQuery(String.format("PcateName:%s,DesignType:设计稿", pcateName));
        section.setSectionType(getString(R.string.section_type_ds_product_manuscripts_by_pcatename));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加定制商品设计稿同类推荐。
     */
    private void addDsManuscriptsByCcatenameSection(String ccateName, List models) {
        final WoSection section = new WoSection();
        // 定制商品设计稿同类推荐
        section.setSectionTitle(getString(R.string.section_ds_product_manuscripts_by_ccatename));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        section.setSectionQuery(String.format("CcateName:%s,DesignType:设计稿", ccateName));
        section.setSectionType(getString(R.string.section_type_ds_product_manuscripts_by_ccatename));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加相关效果图。
     */
    private void addDsDesignsByPcatenameSections(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        final DSProduct dsProduct = (DSProduct) models.get(0);
        // 添加定制商品效果图同类推荐列表。
        addDsDesignsByPcatenameSection(dsProduct.getPcateName(), models);
    }
    /**
     * 添加定制商品效果图同类推荐。
     */
    private void addDsDesignsByPcatenameSection(String pcateName, List models) {
        final WoSection section = new WoSection();
        // 定制商品效果图同类推荐
        section.setSectionTitle(getString(R.string.section_ds_product_designs_by_pcatename));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        // Same shape as the manuscripts query, but with the fixed literal 成品图 as DesignType.
        section.setSectionQuery(String.format("PcateName:%s,DesignType:成品图", pcateName));
        section.setSectionType(getString(R.string.section_type_ds_product_designs_by_pcatename));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加定制商品同类效果图推荐，按工艺名。
     */
    private void addDsManuscriptsByCcatenameSections(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        // The first item must be a DSProduct, and its CcateName keys a designs section with the
        // fixed 成品图 design type.
        final DSProduct dsProduct = (DSProduct) models.get(0);
        // 添加定制商品效果图同类推荐，按工艺名。
        addDsDesignsByCcatenameSection(dsProduct.getCcateName(), models);
    }

    /**
     * 添加定制商品同类效果图推荐，按工艺名。
     */
    private void addDsDesignsByCcatenameSection(String ccateName, List models) {
        final WoSection section = new WoSection();
        // 定制商品同类推荐，按工艺名。
        section.setSectionTitle(getString(R.string.section_ds_product_designs_by_ccatename));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        section.setSectionQuery(String.format("CcateName:%s,DesignType:成品图", ccateName));
        section.setSectionType(getString(R.string.section_type_ds_product_designs_by_ccatename));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加工坊同类设计品推荐。
     */
    private void addShopGoodsByPcateSections(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        // ShopGoods getPcate returns an int here, unlike the String pcate of BPDesigner.
        final ShopGoods shopGoods = (ShopGoods) models.get(0);
        // 添加工坊同类设计品。
        addShopGoodsByPcateSection(shopGoods.getPcate(), models);
    }

    /**
     * 添加工坊同类设计品推荐。
     */
    private void addShopGoodsByPcateSection(int pcate, List models) {
        WoSection section;

        section = new WoSection();

        section.setSectionTitle(getString(R.string.section_shop_goodss_by_pcate));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        // For example, pcate 12 gives "Pcate:12", and the section opens ShopGoodsMoreFragment
        // through the section_type_shop_goodss_by_pcate branch.
        section.setSectionQuery(String.format("Pcate:%s", pcate));
        section.setSectionType(getString(R.string.section_type_shop_goodss_by_pcate));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加相关效果图。
     */
    private void addDsDesignsByDesignerSections(List models) {
        if (models == null) {
            return;
        }
        if (models.size() == 0) {
            return;
        }
        // Builds the designs-by-designer section using the first item's own design type rather
        // than a fixed literal.
        final DSProduct dsProduct = (DSProduct) models.get(0);
        // 添加效果图设计师同类作品。
        addDsDesignsByDesignerSection(dsProduct.getDesignerId(), dsProduct.getDesignType(), models);
    }

    /**
     * 添加版稿设计师同类作品。
     */
    private void addDsManuscriptsByDesignerSection(int designerId, String designType, List models) {
        final WoSection section = new WoSection();
        // 定制商品设计稿同类推荐
        section.setSectionTitle(getString(R.string.section_ds_product_manuscripts_by_designer));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        // For example, designer 3 with design type 设计稿 gives "DesignerId:3,DesignType:设计稿".
        section.setSectionQuery(String.format("DesignerId:%d,DesignType:%s", designerId, designType));
        section.setSectionType(getString(R.string.section_type_ds_product_manuscripts_by_designer));
        sections.add(section);
        sectionItems.add(models);
    }

    /**
     * 添加效果图设计师同类作品。
     */
    private void addDsDesignsByDesignerSection(int designerId, String designType, List models) {
        final WoSection section = new WoSection();
        // 定制商品效果图同类推荐
        section.setSectionTitle(getString(R.string.section_ds_product_designs_by_designer));
        section.setSectionMoreButtonText(getString(R.string.section_more));
        // The query format matches the manuscripts-by-designer section exactly. The two sections
        // differ in title and type, and their queries differ only through the DesignType each
        // list's first item carries.
        section.setSectionQuery(String.format("DesignerId:%d,DesignType:%s", designerId, designType));
        section.setSectionType(getString(R.string.section_type_ds_product_designs_by_designer));
        sections.add(section);
        sectionItems.add(models);
    }
}
