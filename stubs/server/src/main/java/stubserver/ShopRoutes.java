/*
 * Stand-in for the app's REST server (not part of the app): shipping addresses, shop home and
 * goods, buy-now, order submits (multipart), order lists and detail, cancel / delete / confirm,
 * gold payment and goods comments.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import static stubserver.AccountRoutes.results;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.put;
import static stubserver.Store.round2;
import static stubserver.Store.str;
import static stubserver.WoServer.ANON;
import static stubserver.WoServer.MEMBER;

final class ShopRoutes {

    private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");

    /** Order fields a /v1/shop_order_detail row repeats on each of the order's lines. */
    private static final String[] DETAIL_ORDER_KEYS = {"Id", "Openid", "Ordersn", "Status", "Createtime", "Sendtype",
            "ServiceTime", "IsSiteService", "OrderType", "BespokeModule", "BespokeType", "Remark", "Dispatchname", "Expresssn",
            "Dispatchexpress", "SurchargeDescription", "AddressArea", "AddressProvince", "AddressCity", "AddressAddress",
            "AddressRealname", "AddressMobile"};
    private static final String[] DETAIL_LINE_KEYS = {"Title", "Thumb", "Total", "Price", "MinPrice", "MaxPrice", "Goodsid",
            "Optionid", "Optionname", "Iscomment", "RefTable", "RefRecordId"};

    private ShopRoutes() {
    }

    static void register(WoServer srv) {
        Store s = srv.store;

        // ---- shipping addresses
        srv.route("GET", "/v1/shop_address", MEMBER, r -> results(CatalogRoutes.page(addresses(s, r), r)));
        srv.route("GET", "/v1/default_shop_address", MEMBER, r -> {
            JsonObject a = defaultAddress(s, r);
            if (a == null) {
                throw ApiException.notFound("暂无收货地址");
            }
            return a;
        });
        srv.route("PUT", "/v1/setdefaultaddress/{id}", MEMBER, r -> {
            makeDefault(s, r, address(s, r, r.id("id")));
            return results(addresses(s, r));
        });
        srv.route("POST", "/v1/shop_address", MEMBER, r -> {
            boolean first = addresses(s, r).isEmpty();
            JsonObject a = fillAddress(s, r, obj("Openid", r.memberId(), "Deleted", 0, "Isdefault", 0), r.json());
            s.insert("shop_address", a);
            if (first) {
                put(a, "Isdefault", 1);
            }
            return a;
        });
        srv.route("PUT", "/v1/shop_address/{id}", MEMBER, r -> fillAddress(s, r, address(s, r, r.id("id")), r.json()));
        srv.route("DELETE", "/v1/shop_address/{id}", MEMBER, r -> {
            JsonObject a = address(s, r, r.id("id"));
            put(a, "Deleted", 1);
            List<JsonObject> rest = addresses(s, r);
            if (num(a, "Isdefault") == 1 && !rest.isEmpty()) {
                makeDefault(s, r, rest.get(0));
            }
            put(a, "Isdefault", 0);
            return "OK";
        });

        // ---- home and goods by category
        srv.route("GET", "/v1/home", ANON, r -> obj(
                "ShopAdvs", Store.array(Store.page(s.table("shop_adv"), "Enabled:1", null, "Displayorder", "asc", 0, 0)),
                "ShopGoodss", goodsByCategory(s, 0, r.qi("Categorylimit", 10))));
        srv.route("GET", "/v1/shop_category_goodss1", ANON, r -> obj("ShopGoodss", goodsByCategory(s, 0, r.qi("Categorylimit", 10))));
        srv.route("GET", "/v1/shop_category_goodss2", ANON, r ->
                obj("ShopGoodss", goodsByCategory(s, r.qi("Pcate", 0), r.qi("Categorylimit", 10))));

        // ---- buy now and cart
        srv.route("GET", "/v1/shop_goods_buy_now", MEMBER, r -> {
            JsonObject goods = onSale(s, r.qi("GoodsId", 0));
            JsonObject option = option(s, goods, r.qi("OptionId", 0));
            JsonObject priced = option == null ? goods : option;
            JsonObject line = Store.copy(obj("Id", 0, "Goodsid", num(goods, "Id"), "Goodstype", num(goods, "Type"),
                    "SessionId", r.token, "Title", str(goods, "Title"), "Total", 1, "Hasoption", num(goods, "Hasoption"),
                    "Optionid", option == null ? 0 : num(option, "Id"), "OptionName", option == null ? "" : str(option, "Title"),
                    "Marketprice", num(priced, "Marketprice"), "Stock", num(priced, option == null ? "Total" : "Stock")),
                    goods, "Totalcnf", "Thumb", "Weight", "Issendfree", "Credit");
            JsonObject out = submitDetail(s, r);
            out.add("ShopDispatch", Store.array(Store.page(s.table("shop_dispatch"), "Deleted:0", null, "Displayorder", "asc", 0, 0)));
            JsonArray cart = new JsonArray();
            cart.add(line);
            out.add("ShopCartDetail", cart);
            return out;
        });
        srv.route("GET", "/v1/shop_cart_detail", MEMBER, r -> results(s.findAll("shop_cart_detail", "Openid", r.memberId())));

        // ---- submits
        srv.route("POST", "/v1/bp_order_submit", MEMBER, r -> submit(s, r, false));
        srv.route("POST", "/v1/bp_order_submit_list", MEMBER, r -> submit(s, r, true));

        // ---- order lists and detail; a list row is one goods line carrying its order's Id
        srv.route("GET", "/v1/shop_order_detail", MEMBER, r -> {
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject order : Store.page(myOrders(s, r), null, null, "Id", "desc", 0, 0)) {
                lines.addAll(detailLines(s, order));
            }
            // Status -99 is the app's "all orders" tab.
            String query = r.q("query") == null ? null : r.q("query").replaceAll("(^|,)\\s*Status:-99\\s*(?=,|$)", "");
            return results(Store.page(lines, query, null, null, null, r.qi("offset", 0), r.qi("limit", 0)));
        });
        srv.route("GET", "/v1/shop_order_detail/{id}", MEMBER, r -> results(detailLines(s, myOrder(s, r, r.id("id")))));
        srv.route("GET", "/v1/shop_order_list_complex/{id}", MEMBER, r -> listComplex(s, myOrder(s, r, r.id("id"))));

        // ---- order state changes; a refused change answers a text other than "OK"
        srv.route("PUT", "/v1/shop_order_cancel/{id}", MEMBER, r -> {
            JsonObject order = myOrder(s, r, r.id("id"));
            int status = (int) num(order, "Status");
            if (num(order, "OrderType") == 0 && status == 0) {
                put(order, "Status", -1);
                for (JsonObject g : s.findAll("shop_order_goods", "Orderid", num(order, "Id"))) {
                    restock(s, g);
                }
            } else if (num(order, "OrderType") == 1 && status >= 10 && status <= 12) {
                put(order, "Status", -11);
                refund(s, r.member, order);
            } else {
                return "当前订单状态不能取消";
            }
            return touch(order);
        });
        srv.route("PUT", "/v1/shop_order_delete/{id}", MEMBER, r -> {
            JsonObject order = myOrder(s, r, r.id("id"));
            int status = (int) num(order, "Status");
            if (num(order, "OrderType") == 1 ? status != -16 && status != -11 && status != 16
                    : status != -6 && status != -1 && status != 3) {
                return "当前订单状态不能删除";
            }
            put(order, "Deleted", 1);
            return touch(order);
        });
        srv.route("PUT", "/v1/shop_order_confirm_receipt/{id}", MEMBER, r -> {
            JsonObject order = myOrder(s, r, r.id("id"));
            int status = (int) num(order, "Status");
            if (num(order, "OrderType") == 0 && status == 2) {
                put(order, "Status", 3);
                int credit = (int) num(order, "Credit");
                if (credit > 0) {
                    int total = (int) num(r.member, "Credit") + credit;
                    put(r.member, "Credit", total);
                    payLog(s, r.memberId(), "addcredit", credit, total, "确认收货赠送积分，订单 " + str(order, "Ordersn"));
                }
            } else if (num(order, "OrderType") == 1 && status == 15) {
                put(order, "Status", 16);
            } else {
                return "当前订单状态不能确认收货";
            }
            return touch(order);
        });

        // ---- gold payment: true when paid, false when refused (not payable, already paid, gold too low)
        srv.route("POST", "/v1/pay_action", MEMBER, r -> {
            JsonObject order = myOrder(s, r, r.qi("orderid", 0));
            int status = (int) num(order, "Status");
            double price = round2(num(order, "Price"));
            double gold = num(r.member, "Gold");
            if (status != (num(order, "OrderType") == 0 ? 0 : 11) || num(order, "Paytime") > 0 || price <= 0 || gold < price) {
                return false;
            }
            put(r.member, "Gold", round2(gold - price));
            put(r.member, "Outgold", round2(num(r.member, "Outgold") + price));
            payLog(s, r.memberId(), "usegold", price, round2(gold - price), "金币支付订单 " + str(order, "Ordersn"));
            put(order, "Status", status + 1);
            put(order, "Paytime", now());
            put(order, "PaidAmount", price);
            touch(order);
            return true;
        });

        // ---- goods comments: all are checked before any is stored
        srv.route("POST", "/v1/shop_goods_comment_multi", MEMBER, r -> {
            WoServer.Part part = r.part("ShopGoodsComment");
            JsonArray in = part == null ? new JsonArray() : JsonParser.parseString(part.text()).getAsJsonArray();
            if (in.size() == 0) {
                throw ApiException.badRequest("评价内容不能为空");
            }
            List<JsonObject[]> todo = new ArrayList<>();
            for (JsonElement e : in) {
                JsonObject c = e.getAsJsonObject();
                JsonObject order = myOrder(s, r, (int) num(c, "orderid"));
                if (num(order, "Status") != 3 && num(order, "Status") != 16) {
                    throw ApiException.badRequest("订单尚未收货，不能评价");
                }
                if (num(c, "rate") < 0 || num(c, "rate") > 2) {
                    throw ApiException.badRequest("评分无效");
                }
                JsonObject line = null;
                for (JsonObject g : s.findAll("shop_order_goods", "Orderid", num(order, "Id"))) {
                    if (Store.equal(str(g, "RefTable"), str(c, "RefTable")) && num(g, "RefRecordId") == num(c, "RefRecordId")
                            && num(g, "Goodsid") == num(c, "goodsid")) {
                        line = g;
                    }
                }
                if (line == null) {
                    throw ApiException.notFound("订单中没有该商品");
                }
                if (num(line, "Iscomment") == 1) {
                    throw ApiException.badRequest("该商品已评价");
                }
                todo.add(new JsonObject[]{c, order, line});
            }
            for (JsonObject[] t : todo) {
                s.insert("shop_goods_comment", obj("Goodsid", num(t[0], "goodsid"), "Orderid", num(t[1], "Id"),
                        "Ordersn", str(t[1], "Ordersn"), "Optionname", str(t[0], "optionname"),
                        "Comment", str(t[0], "comment") == null ? "" : str(t[0], "comment"), "Rate", num(t[0], "rate"),
                        "RefTable", str(t[0], "RefTable"), "RefRecordId", num(t[0], "RefRecordId"),
                        "Openid", r.memberId(), "Createtime", now()));
                put(t[2], "Iscomment", 1);
            }
            return "OK";
        });
    }

    // ------------------------------------------------------------------ addresses

    private static List<JsonObject> addresses(Store s, WoServer.Req r) {
        return Store.filter(s.findAll("shop_address", "Openid", r.memberId()), "Deleted__ne:1");
    }

    private static JsonObject address(Store s, WoServer.Req r, int id) {
        for (JsonObject a : addresses(s, r)) {
            if (num(a, "Id") == id) {
                return a;
            }
        }
        throw ApiException.notFound("收货地址不存在");
    }

    static JsonObject defaultAddress(Store s, WoServer.Req r) {
        List<JsonObject> all = addresses(s, r);
        List<JsonObject> def = Store.filter(all, "Isdefault:1");
        return !def.isEmpty() ? def.get(0) : all.isEmpty() ? null : all.get(0);
    }

    private static void makeDefault(Store s, WoServer.Req r, JsonObject a) {
        for (JsonObject other : addresses(s, r)) {
            put(other, "Isdefault", 0);
        }
        put(a, "Isdefault", 1);
    }

    private static JsonObject fillAddress(Store s, WoServer.Req r, JsonObject a, JsonObject in) {
        String[][] required = {{"Realname", "收货人"}, {"Mobile", "手机号码"}, {"Province", "省份"}, {"City", "城市"}, {"Address", "详细地址"}};
        for (String[] f : required) {
            if (str(in, f[0]) == null || str(in, f[0]).trim().isEmpty()) {
                throw ApiException.badRequest(f[1] + "不能为空");
            }
        }
        if (!MOBILE.matcher(str(in, "Mobile").trim()).matches()) {
            throw ApiException.badRequest("手机号码格式不正确");
        }
        for (String key : new String[]{"Realname", "Mobile", "Province", "City", "Area", "Address"}) {
            put(a, key, str(in, key) == null ? "" : str(in, key).trim());
        }
        if (num(in, "Isdefault") == 1) {
            makeDefault(s, r, a);
        }
        return a;
    }

    // ------------------------------------------------------------------ goods

    /**
     * Goods grouped by the child categories of parent (0: top categories), limit per category; a
     * category without children (a child category's tab) lists its own goods.
     */
    private static JsonArray goodsByCategory(Store s, int parent, int limit) {
        JsonArray out = new JsonArray();
        List<JsonObject> cats = Store.page(s.table("shop_category"), "Parentid:" + parent + ",Enabled:1,Deleted:0",
                null, "Displayorder", "asc", 0, 0);
        if (cats.isEmpty() && parent > 0) {
            cats = Store.filter(s.table("shop_category"), "Id:" + parent + ",Enabled:1,Deleted:0");
        }
        for (JsonObject cat : cats) {
            String query = (num(cat, "Parentid") == 0 ? "Pcate:" : "Ccate:") + str(cat, "Id") + ",Status:1,Deleted:0";
            for (JsonObject g : Store.page(s.table("shop_goods"), query, null, "Displayorder,Id", "desc,asc", 0, limit)) {
                put(g, "Displayorder", num(cat, "Displayorder"));
                put(g, "Categoryname", str(cat, "Name"));
                out.add(g);
            }
        }
        return out;
    }

    private static JsonObject onSale(Store s, int id) {
        JsonObject goods = s.find("shop_goods", "Id", id);
        if (goods == null || num(goods, "Deleted") == 1 || num(goods, "Status") != 1) {
            throw ApiException.notFound("商品不存在或已下架");
        }
        return goods;
    }

    private static JsonObject option(Store s, JsonObject goods, int optionId) {
        JsonObject option = optionId <= 0 ? null : s.find("shop_goods_option", "Id", optionId);
        if (optionId > 0 && (option == null || num(option, "Goodsid") != num(goods, "Id"))) {
            throw ApiException.notFound("商品规格不存在");
        }
        return option;
    }

    /** Puts the stock of a cancelled shop goods line back. */
    private static void restock(Store s, JsonObject line) {
        JsonObject goods = "shop_goods".equals(str(line, "RefTable")) ? s.find("shop_goods", "Id", num(line, "Goodsid")) : null;
        if (goods == null) {
            return;
        }
        JsonObject option = num(line, "Optionid") > 0 ? s.find("shop_goods_option", "Id", num(line, "Optionid")) : null;
        String key = option == null ? "Total" : "Stock";
        JsonObject stock = option == null ? goods : option;
        put(stock, key, num(stock, key) + num(line, "Total"));
        put(goods, "Sales", Math.max(0, num(goods, "Sales") - num(line, "Total")));
    }

    // ------------------------------------------------------------------ submit

    /** The address and payments a submit screen starts from (the caller adds the item). */
    static JsonObject submitDetail(Store s, WoServer.Req r) {
        JsonObject out = new JsonObject();
        JsonObject a = defaultAddress(s, r);
        if (a != null) {
            out.add("ShopAddress", a.deepCopy());
        }
        out.add("Payment", Store.array(Store.page(s.table("payment"), "Enabled:1", null, "Order", "asc", 0, 0)));
        return out;
    }

    /**
     * Stores an order from a multipart submit: "BPOrder" (ShopOrderComplex) or "BPOrders"
     * (ShopOrderListComplex) plus "Images" files. Prices come from the stored rows.
     */
    private static JsonObject submit(Store s, WoServer.Req r, boolean list) {
        WoServer.Part json = r.part(list ? "BPOrders" : "BPOrder");
        if (json == null) {
            throw ApiException.badRequest("缺少订单数据 " + (list ? "BPOrders" : "BPOrder"));
        }
        JsonObject in = JsonParser.parseString(json.text()).getAsJsonObject();
        JsonObject orderIn = child(in, "ShopOrder");
        List<JsonObject> goodsIn = new ArrayList<>();
        List<JsonArray> attachmentsIn = new ArrayList<>();
        if (list) {
            for (JsonElement e : children(in, "ShopOrderGoodsComplex")) {
                goodsIn.add(child(e.getAsJsonObject(), "ShopOrderGoods"));
                attachmentsIn.add(children(e.getAsJsonObject(), "BPAttachments"));
            }
        } else if (in.has("ShopOrderGoods")) {
            goodsIn.add(child(in, "ShopOrderGoods"));
            attachmentsIn.add(children(in, "BPAttachments"));
        }
        if (goodsIn.isEmpty()) {
            throw ApiException.badRequest("订单商品不能为空");
        }
        List<JsonObject> mine = Store.filter(addresses(s, r), "Id:" + num(orderIn, "Addressid"));
        if (mine.isEmpty()) {
            throw ApiException.badRequest("请选择收货地址");
        }
        JsonObject address = mine.get(0);
        int orderType = (int) num(orderIn, "OrderType");

        // Price every line from the stored rows before anything changes.
        List<JsonObject> lines = new ArrayList<>();
        List<Runnable> commits = new ArrayList<>();
        double goodsPrice = 0, minPrice = 0, maxPrice = 0;
        int credit = 0;
        for (JsonObject g : goodsIn) {
            JsonObject line = priceLine(s, g, commits);
            double total = num(line, "Total");
            goodsPrice += num(line, "Price") * total;
            minPrice += num(line, "MinPrice") * total;
            maxPrice += num(line, "MaxPrice") * total;
            credit += (int) (num(line, "Credit") * total);
            lines.add(line);
        }
        JsonObject payment = s.find("payment", "Id", num(orderIn, "Paytype"));
        if (payment == null && str(orderIn, "Paytypecode") != null) {
            payment = s.find("payment", "Code", str(orderIn, "Paytypecode"));
        }
        if (payment != null && num(payment, "Enabled") != 1) {
            throw ApiException.badRequest("该支付方式不可用");
        }
        JsonObject dispatch = null;
        if (num(orderIn, "Dispatch") > 0) {
            dispatch = s.find("shop_dispatch", "Id", num(orderIn, "Dispatch"));
            if (dispatch == null || num(dispatch, "Deleted") == 1) {
                throw ApiException.badRequest("配送方式不存在");
            }
        }
        double dispatchPrice = dispatch == null ? 0 : num(dispatch, "Firstprice");

        JsonObject order = obj("Openid", r.memberId(),
                "Ordersn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", s.table("shop_order").size() + 1),
                "OrderType", orderType, "Status", orderType == 1 ? 10 : 0,
                "Remark", orDefault(str(orderIn, "Remark")), "BespokeModule", orDefault(str(orderIn, "BespokeModule")),
                "BespokeType", orDefault(str(orderIn, "BespokeType")), "IsSiteService", num(orderIn, "IsSiteService"),
                "ServiceTime", num(orderIn, "ServiceTime"), "Sendtype", num(orderIn, "Sendtype"),
                "Addressid", num(address, "Id"), "AddressRealname", str(address, "Realname"), "AddressMobile", str(address, "Mobile"),
                "AddressProvince", str(address, "Province"), "AddressCity", str(address, "City"),
                "AddressArea", str(address, "Area"), "AddressAddress", str(address, "Address"),
                "Paytype", payment == null ? 0 : num(payment, "Id"), "Paytypecode", payment == null ? "" : str(payment, "Code"),
                "Paytypename", payment == null ? "" : str(payment, "Name"),
                "Dispatch", dispatch == null ? 0 : num(dispatch, "Id"), "Dispatchname", dispatch == null ? "" : str(dispatch, "Dispatchname"),
                "Dispatchexpress", dispatch == null ? "" : str(dispatch, "Dispatchname"),
                "Expresssn", "", "Dispatchprice", round2(dispatchPrice), "Goodsprice", round2(goodsPrice),
                "Price", round2(goodsPrice + dispatchPrice), "MinPrice", round2(minPrice), "MaxPrice", round2(maxPrice),
                "BespokePrice", orderType == 1 ? round2(goodsPrice) : 0, "Credit", credit, "Paytime", 0, "PaidAmount", 0,
                "Createtime", now(), "Updatetime", now(), "Deleted", 0);
        for (Runnable c : commits) {
            c.run();
        }
        s.insert("shop_order", order);
        for (JsonObject line : lines) {
            put(line, "Orderid", num(order, "Id"));
            s.insert("shop_order_goods", line);
        }
        saveAttachments(s, r.parts("Images"), lines, attachmentsIn);
        return list ? listComplex(s, order) : order.deepCopy();
    }

    /** One order line priced from the row it refers to (client prices only for free-form lines). */
    private static JsonObject priceLine(Store s, JsonObject g, List<Runnable> commits) {
        String ref = orDefault(str(g, "RefTable"));
        int refId = (int) num(g, "RefRecordId");
        int total = (int) num(g, "Total");
        if (total < 1) {
            throw ApiException.badRequest("商品数量无效");
        }
        JsonObject line = obj("RefTable", ref, "RefRecordId", refId, "Goodsid", num(g, "Goodsid"), "Optionid", num(g, "Optionid"),
                "Total", total, "Weight", num(g, "Weight"), "DeclarePrice", num(g, "DeclarePrice"), "Credit", 0,
                "Status", 0, "Iscomment", 0, "Createtime", now());
        for (String key : new String[]{"Title", "Thumb", "Optionname", "Remark", "Snapshot", "Content"}) {
            put(line, key, orDefault(str(g, key)));
        }
        double price = num(g, "Price");
        double min = num(g, "MinPrice");
        double max = num(g, "MaxPrice");
        JsonObject row;
        switch (ref) {
            case "shop_goods": {
                JsonObject goods = onSale(s, num(g, "Goodsid") > 0 ? (int) num(g, "Goodsid") : refId);
                JsonObject option = option(s, goods, (int) num(g, "Optionid"));
                JsonObject stock = option == null ? goods : option;
                String key = option == null ? "Total" : "Stock";
                if (total > num(stock, key)) {
                    throw ApiException.badRequest("商品库存不足：" + str(goods, "Title"));
                }
                commits.add(() -> {
                    put(stock, key, num(stock, key) - total);
                    put(goods, "Sales", num(goods, "Sales") + total);
                });
                price = min = max = num(stock, "Marketprice");
                Store.copy(line, goods, "Title", "Thumb", "Weight", "Credit");
                put(line, "Goodsid", num(goods, "Id"));
                put(line, "RefRecordId", num(goods, "Id"));
                if (option != null) {
                    put(line, "Optionname", str(option, "Title"));
                }
                break;
            }
            case "mt_service":
                row = need(s, "mt_service", refId);
                price = min = max = num(row, "Unitprice");
                defaults(line, str(row, "Name"), null);
                break;
            case "pf_diamond":
                row = need(s, "pf_diamond", refId);
                price = min = max = num(row, "Price");
                defaults(line, "钻石 " + str(row, "Shape") + " " + str(row, "CaratWeight") + "ct", str(row, "SmallImg"));
                break;
            case "pf_golden":
                row = need(s, "pf_golden", refId);
                min = num(row, "MarketingPriceA");
                max = num(row, "MarketingPriceB");
                defaults(line, str(row, "Title"), str(row, "SmallImg"));
                break;
            case "pf_product":
                row = need(s, "pf_product", refId);
                price = num(row, "Price");
                min = num(row, "MinPrice");
                max = num(row, "MaxPrice");
                defaults(line, str(row, "Name"), str(row, "ThumbUrl"));
                break;
            case "ds_product":
                row = need(s, "ds_product", refId);
                min = num(row, "MinPrice");
                max = num(row, "MaxPrice");
                defaults(line, str(row, "Title"), str(row, "SmallImage"));
                break;
            case "bp_designer":
                if (refId > 0) {
                    row = need(s, "bp_designer", refId);
                    defaults(line, str(row, "DesignerName"), str(row, "AvatarUrl"));
                }
                break;
            case "bp_renovate":
                // A recovery valuation is a credit: -(latest price - service price) x weight.
                row = need(s, "bp_renovate", refId);
                if (num(g, "Weight") > 0) {
                    price = min = max = -round2((num(row, "LatestPrice") - num(row, "ServicePrice")) * num(g, "Weight"));
                }
                defaults(line, str(row, "Varieties") + str(row, "Name") + "回收", null);
                break;
            case "ap_service": {
                // The app sends RefRecordId -1; the booked service is the one its snapshot names.
                JsonElement snapshot = JsonParser.parseString(str(line, "Snapshot").isEmpty() ? "null" : str(line, "Snapshot"));
                row = need(s, "ap_service", snapshot.isJsonObject() ? (int) num(snapshot.getAsJsonObject(), "Id") : 0);
                price = min = max = num(row, "Unitprice");
                break;
            }
            default:
                // ap_appraise, pf_others, rn_diamond: declared by the member.
                break;
        }
        put(line, "Price", round2(price));
        put(line, "MinPrice", round2(min));
        put(line, "MaxPrice", round2(max));
        return line;
    }

    private static JsonObject need(Store s, String table, int id) {
        JsonObject row = s.find(table, "Id", id);
        if (row == null) {
            throw ApiException.badRequest("订单引用的记录不存在：" + table + " " + id);
        }
        return row;
    }

    /** Fills the line's title and picture from the ordered row when the member sent none. */
    private static void defaults(JsonObject line, String title, String thumb) {
        if (str(line, "Title").isEmpty()) {
            put(line, "Title", title);
        }
        if (thumb != null && str(line, "Thumb").isEmpty()) {
            put(line, "Thumb", thumb);
        }
    }

    /**
     * Stores the uploaded images and links them to the lines: a declared attachment takes the
     * part with its file name (else the next unused part); spare parts go to the first line.
     */
    private static void saveAttachments(Store s, List<WoServer.Part> images, List<JsonObject> lines, List<JsonArray> declared) {
        boolean[] used = new boolean[images.size()];
        for (int i = 0; i < lines.size(); i++) {
            for (JsonElement e : declared.get(i)) {
                JsonObject d = e.getAsJsonObject();
                int pick = -1;
                for (int k = 0; k < images.size() && pick < 0; k++) {
                    if (!used[k] && images.get(k).fileName != null && images.get(k).fileName.equals(str(d, "AttachmentUrl"))) {
                        pick = k;
                    }
                }
                for (int k = 0; k < images.size() && pick < 0; k++) {
                    pick = used[k] ? -1 : k;
                }
                String url = str(d, "AttachmentUrl");
                if (pick >= 0) {
                    used[pick] = true;
                    url = s.saveImage("upload", images.get(pick).fileName, images.get(pick).data);
                }
                attach(s, lines.get(i), url, str(d, "AttachmentType"));
            }
        }
        for (int k = 0; k < images.size(); k++) {
            if (!used[k]) {
                attach(s, lines.get(0), s.saveImage("upload", images.get(k).fileName, images.get(k).data), "image");
            }
        }
    }

    private static void attach(Store s, JsonObject line, String url, String type) {
        s.insert("bp_attachment", obj("AttachmentUrl", url, "AttachmentType", type == null ? "image" : type,
                "RefTable", "shop_order_goods", "RefRecordId", num(line, "Id"), "Orderid", num(line, "Orderid")));
    }

    // ------------------------------------------------------------------ orders

    private static List<JsonObject> myOrders(Store s, WoServer.Req r) {
        return Store.filter(s.findAll("shop_order", "Openid", r.memberId()), "Deleted__ne:1");
    }

    private static JsonObject myOrder(Store s, WoServer.Req r, int id) {
        List<JsonObject> found = Store.filter(myOrders(s, r), "Id:" + id);
        if (found.isEmpty()) {
            throw ApiException.notFound("订单不存在：" + id);
        }
        return found.get(0);
    }

    /** The order with its lines and attachments, as ShopOrderListComplex. */
    private static JsonObject listComplex(Store s, JsonObject order) {
        JsonArray goods = new JsonArray();
        for (JsonObject g : s.findAll("shop_order_goods", "Orderid", num(order, "Id"))) {
            goods.add(obj("ShopOrderGoods", g.deepCopy(), "BPAttachments", Store.array(Store.filter(s.table("bp_attachment"),
                    "RefTable:shop_order_goods,RefRecordId:" + str(g, "Id")))));
        }
        return obj("ShopOrder", order.deepCopy(), "ShopOrderGoodsComplex", goods, "ShopOrderAttachment",
                Store.array(Store.filter(s.table("bp_attachment"), "RefTable:shop_order,RefRecordId:" + str(order, "Id"))));
    }

    /** The /v1/shop_order_detail rows of an order: its fields with each of its lines. */
    private static List<JsonObject> detailLines(Store s, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.findAll("shop_order_goods", "Orderid", num(order, "Id"))) {
            JsonObject d = Store.copy(new JsonObject(), order, DETAIL_ORDER_KEYS);
            put(d, "TotalPrice", num(order, "Price"));
            put(d, "TotalMinPrice", num(order, "MinPrice"));
            put(d, "TotalMaxPrice", num(order, "MaxPrice"));
            put(d, "Surcharge", (int) num(order, "Surcharge"));
            out.add(Store.copy(d, g, DETAIL_LINE_KEYS));
        }
        return out;
    }

    /** Gives back gold paid for a cancelled order. */
    private static void refund(Store s, JsonObject member, JsonObject order) {
        double paid = num(order, "PaidAmount");
        if (paid > 0) {
            double gold = round2(num(member, "Gold") + paid);
            put(member, "Gold", gold);
            payLog(s, str(member, "Id"), "addgold", paid, gold, "订单取消退款 " + str(order, "Ordersn"));
            put(order, "PaidAmount", 0);
        }
    }

    /** Logs an amount, always positive: the app shows a type that doesn't start with "add" as minus its fee. */
    static void payLog(Store s, String memberId, String type, double fee, double accountFee, String remark) {
        s.insert("member_paylog", obj("Openid", memberId, "Type", type, "Fee", round2(fee), "AccountFee", round2(accountFee),
                "Remark", remark, "Createtime", now()));
    }

    private static String touch(JsonObject order) {
        put(order, "Updatetime", now());
        return "OK";
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String orDefault(String s) {
        return s == null ? "" : s;
    }

    private static JsonObject child(JsonObject o, String key) {
        JsonElement e = Store.get(o, key);
        return e == null || !e.isJsonObject() ? new JsonObject() : e.getAsJsonObject();
    }

    private static JsonArray children(JsonObject o, String key) {
        JsonElement e = Store.get(o, key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }
}
