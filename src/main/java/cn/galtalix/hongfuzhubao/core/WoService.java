/*
 * Wraps one Retrofit 1 RestAdapter as a single facade over the app's many REST service interfaces,
 * so callers make one blocking method call per remote operation. Each public method builds the
 * matching service proxy through a private getter, forwards its arguments, and either returns the
 * response as is or unwraps the list from getResults(). The only shared state is the adapter given
 * to the constructor, which every getter reads, so an instance made with the no-argument
 * constructor has nothing to create proxies from. Nothing is cached between calls, and no method
 * here requires another to be called first.
 */
package cn.galtalix.hongfuzhubao.core;

import cn.galtalix.hongfuzhubao.model.APService;
import cn.galtalix.hongfuzhubao.model.APServiceComplex;
import cn.galtalix.hongfuzhubao.model.Api;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.BPDesignerComplex;
import cn.galtalix.hongfuzhubao.model.BPFinance;
import cn.galtalix.hongfuzhubao.model.BPRenovate;
import cn.galtalix.hongfuzhubao.model.CMGuide;
import cn.galtalix.hongfuzhubao.model.CMMessage;
import cn.galtalix.hongfuzhubao.model.CMQuestionAnswer;
import cn.galtalix.hongfuzhubao.model.Config;
import cn.galtalix.hongfuzhubao.model.DSHome;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.DSProductComplex;
import cn.galtalix.hongfuzhubao.model.Home;
import cn.galtalix.hongfuzhubao.model.MTService;
import cn.galtalix.hongfuzhubao.model.MTServiceComplex;
import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.model.MemberChildren;
import cn.galtalix.hongfuzhubao.model.MemberPaylog;
import cn.galtalix.hongfuzhubao.model.OrderBonus;
import cn.galtalix.hongfuzhubao.model.OrderBonusCommission;
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.model.PFDiamondComplex;
import cn.galtalix.hongfuzhubao.model.PFGolden;
import cn.galtalix.hongfuzhubao.model.PFGoldenComplex;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.model.PFProductComplex;
import cn.galtalix.hongfuzhubao.model.RecommendCode;
import cn.galtalix.hongfuzhubao.model.Regist;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopAdv;
import cn.galtalix.hongfuzhubao.model.ShopCartDetail;
import cn.galtalix.hongfuzhubao.model.ShopCategory;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.model.ShopGoodsBuyComplex;
import cn.galtalix.hongfuzhubao.model.ShopGoodsComment;
import cn.galtalix.hongfuzhubao.model.ShopGoodsComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderDetail;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsBroker;
import cn.galtalix.hongfuzhubao.model.ShopOrderListComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.SignOut;
import cn.galtalix.hongfuzhubao.model.UMengDeviceToken;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.model.WoSearch;
import cn.galtalix.hongfuzhubao.model.WoSearchAdvanced;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
import cn.galtalix.hongfuzhubao.model.WoTerms;
import cn.galtalix.hongfuzhubao.service.APServiceService;
import cn.galtalix.hongfuzhubao.service.ApiService;
import cn.galtalix.hongfuzhubao.service.BPDesignerService;
import cn.galtalix.hongfuzhubao.service.BPFinanceService;
import cn.galtalix.hongfuzhubao.service.BPRenovateService;
import cn.galtalix.hongfuzhubao.service.CMGuideService;
import cn.galtalix.hongfuzhubao.service.CMQuestionAnswerService;
import cn.galtalix.hongfuzhubao.service.DSProductService;
import cn.galtalix.hongfuzhubao.service.MTServiceService;
import cn.galtalix.hongfuzhubao.service.MemberPaylogService;
import cn.galtalix.hongfuzhubao.service.MemberService;
import cn.galtalix.hongfuzhubao.service.MessageService;
import cn.galtalix.hongfuzhubao.service.PFDiamondService;
import cn.galtalix.hongfuzhubao.service.PFGoldenService;
import cn.galtalix.hongfuzhubao.service.PFProductService;
import cn.galtalix.hongfuzhubao.service.ShopAddressService;
import cn.galtalix.hongfuzhubao.service.ShopAdvService;
import cn.galtalix.hongfuzhubao.service.ShopCartDetailService;
import cn.galtalix.hongfuzhubao.service.ShopCategoryService;
import cn.galtalix.hongfuzhubao.service.ShopGoodsCommentService;
import cn.galtalix.hongfuzhubao.service.ShopGoodsService;
import cn.galtalix.hongfuzhubao.service.ShopOrderDetailService;
import cn.galtalix.hongfuzhubao.service.ShopOrderGoodsBrokerService;
import cn.galtalix.hongfuzhubao.service.ShopOrderSubmitService;
import cn.galtalix.hongfuzhubao.service.WoCategoryService;
import cn.galtalix.hongfuzhubao.service.WoCommonService;
import cn.galtalix.hongfuzhubao.service.WoComplexService;
import cn.galtalix.hongfuzhubao.service.WoDetailService;
import cn.galtalix.hongfuzhubao.service.WoHomeService;
import cn.galtalix.hongfuzhubao.service.WoSearchService;
import cn.galtalix.hongfuzhubao.service.WoSubmitDetailComplexService;
import cn.galtalix.hongfuzhubao.service.WoTermsService;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.mime.MultipartTypedOutput;

public class WoService {

    /**
     * Set only by the RestAdapter constructor and read through getRestAdapter by every proxy
     * getter; instances built with the no-argument constructor keep it null, and any request
     * method then throws a NullPointerException when create is called on it.
     */
    private RestAdapter restAdapter;

    /**
     * Leaves restAdapter null, so none of the request methods can run on an instance made this
     * way; working instances come from WoService(RestAdapter).
     */
    public WoService() {
    }
    /**
     * Every getter below follows this pattern: RestAdapter.create builds a fresh dynamic proxy on
     * each call, so each public request also makes one proxy that nothing keeps afterwards.
     * Transport or HTTP failures surface as Retrofit's unchecked RetrofitError, which no method in
     * this class catches.
     */
    private APServiceService getAPServiceService() {
        return getRestAdapter().create(APServiceService.class);
    }
    private ApiService getApiService() {
        return getRestAdapter().create(ApiService.class);
    }
    private BPDesignerService getBPDesignerService() {
        return getRestAdapter().create(BPDesignerService.class);
    }
    private BPFinanceService getBPFinanceService() {
        return getRestAdapter().create(BPFinanceService.class);
    }
    private BPRenovateService getBPRenovateService() {
        return getRestAdapter().create(BPRenovateService.class);
    }
    private CMGuideService getCMGuideService() {
        return getRestAdapter().create(CMGuideService.class);
    }
    private CMQuestionAnswerService getCMQuestionAnswerService() {
        return getRestAdapter().create(CMQuestionAnswerService.class);
    }
    private DSProductService getDSProductService() {
        return getRestAdapter().create(DSProductService.class);
    }
    private MTServiceService getMTServiceService() {
        return getRestAdapter().create(MTServiceService.class);
    }
    private MemberPaylogService getMemberPaylogService() {
        return getRestAdapter().create(MemberPaylogService.class);
    }
    private MemberService getMemberService() {
        return getRestAdapter().create(MemberService.class);
    }
    private MessageService getMessageService() {
        return getRestAdapter().create(MessageService.class);
    }
    private PFDiamondService getPFDiamondService() {
        return getRestAdapter().create(PFDiamondService.class);
    }
    private PFGoldenService getPFGoldenService() {
        return getRestAdapter().create(PFGoldenService.class);
    }
    private PFProductService getPFProductService() {
        return getRestAdapter().create(PFProductService.class);
    }
    /**
     * Single access point for the shared adapter; returns null on instances built without one.
     */
    private RestAdapter getRestAdapter()
    {
        return restAdapter;
    }
    private ShopAddressService getShopAddressService() {
        return getRestAdapter().create(ShopAddressService.class);
    }
    private ShopAdvService getShopAdvService() {
        return getRestAdapter().create(ShopAdvService.class);
    }
    private ShopCartDetailService getShopCartDetailService() {
        return getRestAdapter().create(ShopCartDetailService.class);
    }
    private ShopCategoryService getShopCategoryService() {
        return getRestAdapter().create(ShopCategoryService.class);
    }
    private ShopGoodsCommentService getShopGoodsCommentService() {
        return getRestAdapter().create(ShopGoodsCommentService.class);
    }
    private ShopGoodsService getShopGoodsService() {
        return getRestAdapter().create(ShopGoodsService.class);
    }
    private ShopOrderDetailService getShopOrderDetailService() {
        return getRestAdapter().create(ShopOrderDetailService.class);
    }
    private ShopOrderGoodsBrokerService getShopOrderGoodsBrokerService() {
        return getRestAdapter().create(ShopOrderGoodsBrokerService.class);
    }
    private WoCategoryService getWoCategoryService() {
        return getRestAdapter().create(WoCategoryService.class);
    }
    private WoCommonService getWoCommonService() {
        return getRestAdapter().create(WoCommonService.class);
    }
    private WoComplexService getWoComplexService() {
        return getRestAdapter().create(WoComplexService.class);
    }
    private WoDetailService getWoDetailService() {
        return getRestAdapter().create(WoDetailService.class);
    }
    private WoHomeService getWoHomeService() {
        return getRestAdapter().create(WoHomeService.class);
    }
    private WoSearchService getWoSearchService() {
        return getRestAdapter().create(WoSearchService.class);
    }
    private WoSubmitDetailComplexService getWoSubmitDetailComplexService() {
        return getRestAdapter().create(WoSubmitDetailComplexService.class);
    }
    private WoTermsService getWoTermsService() {
        return getRestAdapter().create(WoTermsService.class);
    }
    /**
     * Forwards mobile and code, in that order, to the by-type verify-code endpoint and hands back
     * its raw string reply without parsing.
     */
    public String fetchCommonPair(String mobile, String code)
    {
        return  getWoCommonService().sendVerifyCodeByType(mobile, code);
    }
    /**
     * Single-argument variant of the verify-code request; text goes through as is and the reply
     * string is returned untouched.
     */
    public String fetchCommonText(String text)
    {
        return  getWoCommonService().sendVerifyCode(text);
    }
    /**
     * Fixed query over getWoCategoryPage: module fills the table slot, id is null, the filter slot
     * carries "ParentId,Displayorder" and order is "asc". For example getChildCategories("x") asks
     * for page 0 with size 1000, and no other page is ever requested.
     */
    public List<WoCategory> getChildCategories(String module)
    {
        return getWoCategoryPage(module, null, "ParentId,Displayorder", "asc", 0, 1000);
    }
    /**
     * Paged queries share this shape: the six arguments pass through in order, and the caller
     * receives only getResults() from the response wrapper.
     */
    public List<DSProduct> getDSProductPage(String table, String id, String filter, String order, int page, int size)
    {
        return getDSProductService().queryDSProducts(table, id, filter, order, page, size).getResults();
    }
    /**
     * Builds a throwaway Member with only the recommend code set by this code and posts it to
     * setParentOpenid, returning the raw string reply.
     */
    public String fetchByRecommendCode(String referrerRecommendCode)
    {
        Member m = new Member();
        m.setRecommendCode(referrerRecommendCode);
        return getWoCommonService().setParentOpenid(m);
    }
    public List<MemberPaylog> getMemberPaylogPage(String table, String id, String filter, String order, int page, int size)
    {
        return getMemberPaylogService().queryMemberPaylogs(table, id, filter, order, page, size).getResults();
    }
    public List<PFDiamond> getPFDiamondPage(String table, String id, String filter, String order, int page, int size)
    {
        return getPFDiamondService().queryPFDiamonds(table, id, filter, order, page, size).getResults();
    }

    public WoSubmitDetailComplex getAPServiceSubmitDetailComplex()
    {
        return getWoSubmitDetailComplexService().getAPServiceSubmitDetailComplex();
    }

    /**
     * Unpaged list from the plain getAPServices endpoint; unlike getAPServicesComplex it returns
     * only the results list.
     */
    public List<APService> getAPServices()
    {
        return getAPServiceService().getAPServices().getResults();
    }
    /**
     * Sends the fixed arguments 0 and 100 and returns the whole complex response rather than a
     * list; callers have no parameter here to ask for another window.
     */
    public APServiceComplex getAPServicesComplex()
    {
        return getAPServiceService().queryApServices(0,100);
    }

    /**
     * getApi and getLoadConfigDataAfterLauncher both come from ApiService and return the same Api
     * model type, but through separate endpoint methods.
     */
    public Api getApi()
    {
        return getApiService().getApi();
    }
    public List<BPDesigner> getBPDesigners()
    {
        return getBPDesignerService().getBPDesigners().getResults();
    }
    public List<BPFinance> getBPFinances()
    {
        return getBPFinanceService().getBPFinances().getResults();
    }
    public List<BPRenovate> getBPRenovates()
    {
        return getBPRenovateService().getBPRenovates().getResults();
    }
    public List<CMGuide> getCMGuides()
    {
        return getCMGuideService().getCMGuides().getResults();
    }
    public List<CMQuestionAnswer> getCMQuestionAnswers()
    {
        return getCMQuestionAnswerService().getCMQuestionAnswers().getResults();
    }

    /**
     * Home data here comes from WoHomeService, while getHome uses ShopGoodsService; they are
     * separate endpoints despite the similar names.
     */
    public DSHome getDSHome()
    {
        return getWoHomeService().getDSHome();
    }
    public List<DSProduct> getDSProductDiamonds()
    {
        return getDSProductService().getDSProductDiamonds().getResults();
    }

    public List<DSProduct> getDSProducts()
    {
        return getDSProductService().getDSProducts().getResults();
    }
    /**
     * Returns one address from the default-address endpoint; the list forms are getShopAddresss
     * and setDefaultAddress.
     */
    public ShopAddress getDefaultShopAddress()
    {
        return getShopAddressService().getDefaultShopAddresss();
    }
    public WoSubmitDetailComplex getDefaultSubmitDetailComplex()
    {
        return getWoSubmitDetailComplexService().getDefaultSubmitDetailComplex();
    }
    public Config getHelp()
    {
        return getWoCommonService().getHelp();
    }
    /**
     * Passes the constant 10 to fetchHome; getShopCategoryGoodss1 and getHomeWithOffset send the
     * same constant as their first argument, so all three share one hard-coded value.
     */
    public Home getHome()
    {
        return  getShopGoodsService().fetchHome(10);
    }
    public Api getLoadConfigDataAfterLauncher()
    {
        return getApiService().getLoadConfigDataAfterLauncher();
    }
    public List<MTService> getMTServices()
    {
        return getMTServiceService().getMTServices().getResults();
    }
    /**
     * Takes no member id, so which member is returned is decided outside this class, by the server
     * or the adapter's request setup.
     */
    public Member getMemberInfo()
    {
        return getMemberService().getMemberInfo();
    }
    public List<MemberPaylog> getMemberPaylogs()
    {
        return getMemberPaylogService().getMemberPaylogs().getResults();
    }
    public  List<OrderBonus> getOrderBonus()
    {
        return getMemberService().getOrderBonus().getResults();
    }
    public List<PFDiamond> getPFDiamonds()
    {
        return getPFDiamondService().getPFDiamonds().getResults();
    }
    public List<PFGolden> getPFGoldens()
    {
        return getPFGoldenService().getPFGoldens().getResults();
    }
    public List<PFProduct> getPFProducts()
    {
        return getPFProductService().getPFProducts().getResults();
    }
    public WoSubmitDetailComplex getRNValuationDiamondSubmitDetailComplex()
    {
        return getWoSubmitDetailComplexService().getRNValuationDiamondSubmitDetailComplex();
    }
    public RecommendCode getRecommendCode()
    {
        return  getMemberService().getRecommendCode();
    }
    public List<ShopAddress> getShopAddresss()
    {return getShopAddressService().getShopAddresss().getResults();}
    public List<ShopAdv> getShopAdvs()
    {
        return getShopAdvService().getShopAdvs().getResults();
    }
    public List<ShopCartDetail> getShopCartDetails()
    {
        return getShopCartDetailService().getShopCartDetails().getResults();
    }
    public Home getShopCategoryGoodss1()
    {
        return getShopGoodsService().fetchCategoryGoods(10);
    }
    public List<ShopCategory> getShopCategorys()
    {
        return  getShopCategoryService().getShopCategorys().getResults();
    }
    public List<ShopGoodsComment> getShopGoodsComments()
    {
        return getShopGoodsCommentService().getShopGoodsComments().getResults();
    }
    public List<ShopGoods> getShopGoodss()
    {
        return  getShopGoodsService().getShopGoodss().getResults();
    }
    public List<ShopOrderGoodsBroker> getShopOrderGoodsBrokers()
    {
        return getShopOrderGoodsBrokerService().getShopOrderGoodsBrokers().getResults();
    }
    /**
     * The only public proxy getter: callers may use the ShopOrderSubmitService directly, and
     * submitShopOrder and submitShopOrderData also go through it, so each of those calls creates a
     * new proxy too.
     */
    public ShopOrderSubmitService getShopOrderSubmitService()
    {
        return getRestAdapter().create(ShopOrderSubmitService.class);
    }
    public List<WoCategory> getWoCategorys()
    {
        return getWoCategoryService().getWoCategorys().getResults();
    }
    public List<WoTerms> getWoTermss()
    {return getWoTermsService().getWoTermss().getResults();}

    public List<PFGolden> getPFGoldenPage(String table, String id, String filter, String order, int page, int size)
    {
        return getPFGoldenService().queryPFGoldens(table, id, filter, order, page, size).getResults();
    }
    public List<PFProduct> getPFProductPage(String table, String id, String filter, String order, int page, int size)
    {
        return getPFProductService().queryPFProducts(table, id,filter, order, page, size).getResults();
    }
    /**
     * pid is passed as the second argument to fetchCategoryGoodsByCate, after the same fixed 10
     * that getHome uses; no offset is computed from it.
     */
    public Home getHomeWithOffset(int pid) {
        return  getShopGoodsService().fetchCategoryGoodsByCate(10, pid);
    }
    /**
     * Single-item lookups like this return the model straight from the service, with no results
     * wrapper to unwrap.
     */
    public PFDiamond getPFDiamondById(int id){return getPFDiamondService().getPFDiamond(id);}
    public List<ShopGoods> getShopGoodsPage(String table,String id,String filter,String order,int page,int size) {
        return  getShopGoodsService().searchShopGoods(table, id, filter, order, page, size).getResults();
    }
    /**
     * Detail screens come from WoDetailService, while submit screens such as
     * getPFGoldenSubmitDetail come from WoSubmitDetailComplexService; both take the same int id.
     */
    public PFDiamondComplex getPFDiamondComplex(int id){return  getWoDetailService().fetchPFDiamondDetail(id);}
    public List<ShopOrderGoodsBroker> getShopOrderGoodsBrokerPage(String table, String id, String filter, String order, int page, int size) {return getShopOrderGoodsBrokerService().queryShopOrderGoodsBrokers(table, id, filter, order, page, size).getResults();}
    public WoSubmitDetailComplex getPFGoldenSubmitDetail(int id){return getWoSubmitDetailComplexService().fetchPFGoldenSubmitDetail(id);}
    public List<WoCategory> getWoCategoryPage(String table, String id, String filter, String order, int page, int size)
    {
        return getWoCategoryService().queryWoCategories(table, id, filter, order, page, size).getResults();
    }
    public PFGolden getPFGolden(int id){return  getPFGoldenService().getPFGolden(id);}
    public List<WoSearch> getWoSearchPage(String table, String id, String filter, String order, int page, int size) {return  getWoSearchService().searchWoItems(table, id, filter, order, page, size).getResults();}
    public PFGoldenComplex getPFGoldenComplex(int pid){return getWoDetailService().fetchPFGoldenDetail(pid);}
    public List<WoTerms> getWoTermsPage(String table, String id, String filter, String order, int page, int size) {return getWoTermsService().queryWoTerms(table, id, filter, order, page, size).getResults();}
    /**
     * Despite its generic name, this calls the PFDiamond submit-detail endpoint.
     */
    public WoSubmitDetailComplex getSubmitDetail(int id){return getWoSubmitDetailComplexService().fetchPFDiamondSubmitDetail(id);}
    public PFProduct getPFProductById(int id){return getPFProductService().getPFProduct(id);}
    public PFProductComplex getProductComplexDetail(int id){return getWoDetailService().fetchPFProductDetail(id);}
    public WoSubmitDetailComplex getBPDesignerSubmitDetail(int id){return getWoSubmitDetailComplexService().fetchBPDesignerSubmitDetail(id);}
    /**
     * Sends the id to setDefaultAddress and returns the address list the endpoint sends back, not
     * a single address.
     */
    public List<ShopAddress> setDefaultAddress(int id) {return getShopAddressService().setDefaultAddress(id).getResults();}
    /**
     * The caller-built multipart body is sent unchanged; this class adds no parts and returns the
     * server's raw string.
     */
    public String setMemberInfo(MultipartTypedOutput typedOutput) {return getMemberService().setMemberInfo(typedOutput);}
    public Member setPassword(Regist regist) {return getWoCommonService().setPassword(regist);}
    public ShopGoodsComplex getShopGoodsComplex(int id) {return getWoComplexService().fetchShopGoodsComplex(id);}
    /**
     * Despite the Page suffix, takes only an order id and passes no paging arguments.
     */
    public List<ShopOrderDetail> getShopOrderDetailPage(int id) {return getShopOrderDetailService().fetchShopOrderDetail(id).getResults();}
    public ShopOrderListComplex getShopOrderListComplex(int id)  {return getShopOrderDetailService().fetchShopOrderListComplex(id);}
    public WoCategory getWoCategory(int id) {return  getWoCategoryService().fetchWoCategory(id);}
    /**
     * Forwards orderId to payOrder and returns its boolean as is.
     */
    public boolean hasMemberPaylog(int orderId) {return getMemberPaylogService().payOrder(orderId);}

    /**
     * Working constructor: stores the shared adapter used by every proxy getter;
     * WoServiceProviderImpl passes its own adapter here on each getService call.
     */
    public WoService(RestAdapter restAdapter)
    {
        this.restAdapter = restAdapter;
    }

    /**
     * father_id travels with mobile and code, in that order, to checkVerifyCode; the raw string
     * reply is returned.
     */
    public String fetchCommonTriple(String mobile, String code, String father_id)
    {
        return getWoCommonService().checkVerifyCode(mobile, code, father_id);
    }
    public List<BPRenovate> getBPRenovatePage(String table, String id, String filter, String order, int page, int size)
    {
        return getBPRenovateService().queryBPRenovates(table, id, filter, order, page, size).getResults();
    }
    /**
     * Calls the no-argument signOut endpoint and returns a SignOut model; signOutByGuid below uses
     * the separate logout endpoint with a guid body.
     */
    public SignOut getSignOut()
    {
        return getMemberService().signOut();
    }
    public List<ShopAddress> getShopAddressPage(String table, String id, String filter, String order, int page, int size){return getShopAddressService().queryShopAddresses(table, id, filter, order, page, size).getResults();}
    public List<ShopCategory> getShopCategoryPage(String table, String id, String filter, String order, int page, int size) {return getShopCategoryService().queryShopCategories(table, id, filter, order, page, size).getResults();}
    public Member registerMember(Regist regist)
    {
        return getWoCommonService().registMember(regist);
    }
    public String getShopGoodsCommentResult(MultipartTypedOutput typedOutput){return getShopGoodsCommentService().postGoodsCommentsMulti(typedOutput);}
    /**
     * Wraps guid in a new SignOut with only that field set by this code and posts it to logout,
     * returning the raw string reply.
     */
    public String signOutByGuid(String guid)
    {
        SignOut signOut = new SignOut();
        signOut.setGuid(guid);
        return getMemberService().logout(signOut);
    }
    public BPDesignerComplex getBPDesignerComplex(int pid) {return getWoDetailService().fetchBPDesignerDetail(pid);}
    public WoSubmitDetailComplex getDSProductSubmitDetail(int pid) {return getWoSubmitDetailComplexService().fetchDSProductSubmitDetail(pid);}
    public DSProductComplex getDSProductComplex(int pid) {return getWoDetailService().fetchDSProductDetail(pid);}
    public WoSubmitDetailComplex getPFProductSubmitDetail(int pid) {return getWoSubmitDetailComplexService().fetchPFProductSubmitDetail(pid);}
    /**
     * All five search inputs are strings, including the page argument p, and pass through
     * unconverted.
     */
    public WoSearchAdvanced searchAdvanced(String keyword, String ordersn, String orderby, String order, String p) {return getWoSearchService().advancedSearch(keyword, ordersn, orderby, order, p);}
    /**
     * Parameter order flips here: the method takes (optionId, goodsId) but calls
     * fetchBuyNowGoods(goodsId, optionId). For example getShopGoodsBuy(3, 7) sends 7 first and 3
     * second.
     */
    public ShopGoodsBuyComplex getShopGoodsBuy(int optionId, int goodsId) {return getShopCartDetailService().fetchBuyNowGoods(goodsId, optionId);}
    public List<CMQuestionAnswer> getCMQuestionAnswerPage(String table, String id, String filter, String order, int page, int size){    return getCMQuestionAnswerService().queryCMQuestionAnswers(table, id, filter, order, page, size).getResults();}
    /**
     * Unlike the other page queries, returns the whole MTServiceComplex response instead of its
     * results list.
     */
    public MTServiceComplex getMTServiceComplex(String table, String id, String filter, String order, int page, int size) {return getMTServiceService().queryMTServices(table, id, filter, order, page, size);}
    public List<ShopOrderDetail> getShopOrderDetailsByKey(String p1, int p2, int p3){return getShopOrderDetailService().queryShopOrderDetails(p1, p2, p3).getResults();}
    public BPDesigner getBPDesigner(int id){return getBPDesignerService().getBPDesigner(id);}
    public WoCategory saveWoCategory(WoCategory command){return getWoCategoryService().createWoCategory(command);}
    /**
     * Sends the id to confirmReceipt and returns that endpoint's string reply.
     */
    public String getShopOrderDetailStatus (final int id){return getShopOrderDetailService().confirmReceipt(id);}
    /**
     * Sends the id to deleteShopOrder; the string returned is the delete endpoint's reply.
     */
    public String getShopOrderDetailInfo(int id){return getShopOrderDetailService().deleteShopOrder(id);}
    /**
     * Sends the multipart body to uploadAvatar and returns the raw reply.
     */
    public String uploadMemberData(MultipartTypedOutput output){
        return getMemberService().uploadAvatar(output);
    }
    public PFProduct savePFProduct(PFProduct command){return getPFProductService().createPFProduct(command);}
    /**
     * Two submit paths share the proxy from getShopOrderSubmitService: this one calls
     * submitShopOrderList and returns a ShopOrderListComplex, while submitShopOrderData calls
     * submitShopOrder and returns a ShopOrderSubmit.
     */
    public ShopOrderListComplex submitShopOrder(MultipartTypedOutput  file)
    {
        return getShopOrderSubmitService().submitShopOrderList(file);
    }
    /**
     * Calls deleteShopAddress with the id and returns its reply string.
     */
    public String getShopAddressText(int id){return getShopAddressService().deleteShopAddress(id);}
    public List<DSProduct> getDSProductsByKey(String key, int limit) {return getDSProductService().queryDSProductHsv(key, limit).getResults();}
    public Home getWoHome(){return getWoHomeService().fetchHome();}
    public DSProduct saveDSProduct(DSProduct command){return getDSProductService().createDSProduct(command);}
    public PFDiamond savePFDiamond(PFDiamond command){return getPFDiamondService().createPFDiamond(command);}
    /**
     * The two weights and the cost go through in order as ints to queryPFGoldenHsv; no range check
     * is done here, so a reversed pair such as 5 and 2 is sent as given.
     */
    public List<PFGolden> getPFGoldenRange(int weight1, int weight2, int cost1){return getPFGoldenService().queryPFGoldenHsv(weight1, weight2, cost1).getResults();}
    public PFGolden savePFGolden(PFGolden command){return getPFGoldenService().createPFGolden(command);}
    public ShopGoods saveShopGoods(ShopGoods item){return getShopGoodsService().createShopGoods(item);}
    /**
     * All four strings go to login in this order: mobile, pass, guid, token.
     */
    public Member loginMember(String mobile, String pass, String guid, String token){return getMemberService().login(mobile, pass, guid, token);}
    /**
     * Returns the string from checkIsDealer.
     */
    public String getMemberToken(){return getMemberService().checkIsDealer();}
    /**
     * Paging uses only page and size, with no table, id, filter or order arguments.
     */
    public List<MemberChildren> getMemberChildren(int page, int size){return getMemberService().queryMemberChildren(page, size).getResults();}
    /**
     * The id string goes to getOrderBonusByOrderSn as the order number.
     */
    public OrderBonusCommission getOrderBonusCommission(String id){return getMemberService().getOrderBonusByOrderSn(id);}
    public ShopAddress saveShopAddress(ShopAddress command){return getShopAddressService().createShopAddress(command);}
    /**
     * Sends id alongside the full address body to updateShopAddress; saveShopAddress above calls
     * createShopAddress instead.
     */
    public ShopAddress updateShopAddress(int id, ShopAddress command){return getShopAddressService().updateShopAddress(id, command);}
    public List<BPDesigner> getBPDesignerPage(String table, String id, String filter, String order, int page, int size){return getBPDesignerService().queryBPDesigners(table, id, filter, order, page, size).getResults();}
    /**
     * Only rec, page and size come from the caller; id, filter and order are sent as empty
     * strings. For example getCMGuidePage("r", 1, 20) calls queryCMGuides("r", "", "", "", 1, 20).
     */
    public List<CMGuide> getCMGuidePage(String rec, int page, int size){return getCMGuideService().queryCMGuides(rec, "", "", "", page, size).getResults();}
    /**
     * Sends orderId to cancelShopOrder and returns the reply string.
     */
    public String getShopOrderDetailCode(int orderId){return getShopOrderDetailService().cancelShopOrder(orderId);}
    public ShopOrderSubmit submitShopOrderData(MultipartTypedOutput output){return getShopOrderSubmitService().submitShopOrder(output);}
    /**
     * Update path keyed by id that returns a string; registerDeviceToken below creates a
     * registration and returns the token object the server sends back.
     */
    public String bindDeviceToken(String id, UMengDeviceToken token){return getMessageService().updateDeviceToken(id, token);}

    public UMengDeviceToken registerDeviceToken(UMengDeviceToken umDeviceToken) {
        return getMessageService().registerDeviceToken(umDeviceToken);
    }

    /**
     * Message paging uses location and last rather than page and size, plus type, owner and
     * category, all passed through in order.
     */
    public List<CMMessage> getMessagePage(String type, int location, int last, String owner, String category){
        return getMessageService().queryMessages(type, location, last, owner, category).getResults();
    }
}
