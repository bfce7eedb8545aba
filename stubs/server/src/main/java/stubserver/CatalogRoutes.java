/*
 * Stand-in for the app's REST server (not part of the app): the generic table endpoints
 * (/v1/<table> pages, /v1/<table>/{id}, creates), item details, submit details, searches,
 * the design home, messages and broker records.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.results;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.put;
import static stubserver.Store.str;
import static stubserver.WoServer.ANON;
import static stubserver.WoServer.MEMBER;

final class CatalogRoutes {

    /** Public list paths and the tables behind them. */
    private static final String[][] PUBLIC_TABLES = {
            {"view_ap_service", "ap_service"}, {"bp_designer", "bp_designer"}, {"bp_finance", "bp_finance"},
            {"view_bp_renovate", "bp_renovate"}, {"cm_guide", "cm_guide"}, {"cm_question_answer", "cm_question_answer"},
            {"view_ds_product", "ds_product"}, {"view_mt_service", "mt_service"}, {"view_pf_diamond", "pf_diamond"},
            {"view_pf_golden", "pf_golden"}, {"view_pf_product", "pf_product"}, {"shop_adv", "shop_adv"},
            {"shop_category", "shop_category"}, {"view_shop_goods", "shop_goods"}, {"wo_category", "wo_category"},
            {"wo_terms", "wo_terms"},
    };

    /** Create paths (POST /v1/<path>) and their tables. */
    private static final String[][] CREATE_TABLES = {
            {"view_ds_product", "ds_product"}, {"pf_diamond", "pf_diamond"}, {"pf_golden", "pf_golden"},
            {"pf_product", "pf_product"}, {"shop_goods", "shop_goods"}, {"wo_category", "wo_category"},
    };

    /** The name a search row shows for its module (ModuleCode). */
    private static final Map<String, String> MODULE_NAMES = new LinkedHashMap<>();

    static {
        MODULE_NAMES.put("shop_goods", "商城商品");
        MODULE_NAMES.put("pf_golden", "黄金首饰");
        MODULE_NAMES.put("pf_diamond", "钻石");
        MODULE_NAMES.put("pf_product", "优选珠宝");
        MODULE_NAMES.put("ds_product", "设计作品");
        MODULE_NAMES.put("bp_designer", "设计师");
    }

    private CatalogRoutes() {
    }

    static void register(WoServer srv) {
        Store s = srv.store;

        // ---- special lists first (they share no path with the generic ones)
        srv.route("GET", "/v1/shop_goods_comment", ANON, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("shop_goods_comment")) {
                out.add(obj("id", num(c, "Id"), "goodsid", num(c, "Goodsid"), "orderid", num(c, "Orderid"),
                        "ordersn", str(c, "Ordersn"), "optionname", str(c, "Optionname"), "comment", str(c, "Comment"),
                        "rate", num(c, "Rate"), "createtime", num(c, "Createtime"), "RefTable", str(c, "RefTable"),
                        "RefRecordId", num(c, "RefRecordId")));
            }
            return results(out);
        });
        srv.route("GET", "/v1/cm_message", MEMBER, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : s.table("cm_message")) {
                String owner = str(m, "Openid");
                if (owner == null || owner.isEmpty() || owner.equals(r.memberId())) {
                    mine.add(m);
                }
            }
            return results(page(mine, r));
        });
        srv.route("GET", "/v1/view_shop_order_goods_broker", MEMBER, r ->
                results(page(s.findAll("shop_order_goods_broker", "ParentOpenid", r.memberId()), r)));
        srv.route("GET", "/v1/view_ds_product_diamonds", ANON, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.table("ds_product")) {
                if (rowContains(p, "钻")) {
                    out.add(p);
                }
            }
            return results(out);
        });
        srv.route("GET", "/v1/ds_product_hsv", ANON, r ->
                results(Store.page(s.table("ds_product"), r.q("query"), null, "DesignDate", "desc", 0, r.qi("limit", 0))));
        srv.route("GET", "/v1/pf_golden_hsv", ANON, r -> {
            int category = r.qi("pcategoryid", 0);
            String key = new String[]{"PpCategoryID", "PCategoryID", "CategoryId"}[Math.max(0, Math.min(2, r.qi("level", 1)))];
            List<JsonObject> rows = Store.page(s.table("pf_golden"), category > 0 ? key + ":" + category : null,
                    null, "CategoryName,DisplayOrder", "asc", 0, 0);
            // At most "limit" items per category name, as the app shows one row per category.
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<JsonObject> out = new ArrayList<>();
            int limit = r.qi("limit", 0);
            for (JsonObject g : rows) {
                int n = counts.merge(String.valueOf(str(g, "CategoryName")), 1, Integer::sum);
                if (limit <= 0 || n <= limit) {
                    out.add(g);
                }
            }
            return results(out);
        });
        srv.route("GET", "/v1/ds_home", ANON, r -> {
            JsonObject out = new JsonObject();
            out.add("BPDesigners", Store.array(Store.page(s.table("bp_designer"), null, null, "Id", "asc", 0, 10)));
            out.add("DSProducts", Store.array(Store.page(s.table("ds_product"), null, null, "DesignType,Id", "asc", 0, 20)));
            return out;
        });

        // ---- item details (WoComplex answers)
        srv.route("GET", "/v1/shop_goods_complex/{id}", ANON, r -> {
            JsonObject goods = s.find("shop_goods", "Id", r.id("id"));
            if (goods == null || num(goods, "Deleted") == 1) {
                throw ApiException.notFound("商品不存在");
            }
            put(goods, "Viewcount", (int) num(goods, "Viewcount") + 1);
            JsonObject out = new JsonObject();
            out.add("ShopGoodsDetail", goods.deepCopy());
            out.add("ShopGoodsPiclists", Store.array(s.findAll("shop_goods_piclist", "Goodid", r.id("id"))));
            out.add("TheSameShopGoodss", Store.array(related(s.table("shop_goods"), goods, "Ccate", "Status:1,Deleted:0")));
            JsonArray comments = new JsonArray();
            for (JsonObject c : s.findAll("shop_goods_comment", "Goodsid", r.id("id"))) {
                comments.add(commentDetail(s, c));
            }
            out.add("ShopGoodsComments", comments);
            return out;
        });
        srv.route("GET", "/v1/pf_diamond_detail/{id}", ANON, r -> {
            JsonObject d = byId(s, "pf_diamond", r.id("id"));
            JsonObject out = new JsonObject();
            out.add("PFDiamondDetail", d.deepCopy());
            out.add("PFDiamonds", Store.array(related(s.table("pf_diamond"), d, "Shape", null)));
            out.add("WoCommentDetails", comments(s, "pf_diamond", r.id("id")));
            return out;
        });
        srv.route("GET", "/v1/pf_golden_detail/{id}", ANON, r -> {
            JsonObject g = byId(s, "pf_golden", r.id("id"));
            JsonObject out = new JsonObject();
            out.add("PFGoldenDetail", g.deepCopy());
            out.add("PFGoldens", Store.array(related(s.table("pf_golden"), g, "PCategoryID", null)));
            out.add("PFGoldensByCcatename", Store.array(related(s.table("pf_golden"), g, "CategoryName", null)));
            out.add("WoCommentDetails", comments(s, "pf_golden", r.id("id")));
            return out;
        });
        srv.route("GET", "/v1/pf_product_detail/{id}", ANON, r -> {
            JsonObject p = byId(s, "pf_product", r.id("id"));
            JsonObject out = new JsonObject();
            out.add("PFProduct", p.deepCopy());
            out.add("PFProductsByPcatename", Store.array(related(s.table("pf_product"), p, "Perferable", null)));
            out.add("WoCommentDetails", comments(s, "pf_product", r.id("id")));
            return out;
        });
        srv.route("GET", "/v1/view_ds_product_detail/{id}", ANON, r -> {
            JsonObject p = byId(s, "ds_product", r.id("id"));
            JsonObject out = designerWorks(s, (int) num(p, "DesignerId"), p);
            out.add("DSProduct", p.deepCopy());
            out.add("BPAttachments", Store.array(Store.filter(s.table("bp_attachment"),
                    "RefTable:ds_product,RefRecordId:" + r.id("id"))));
            JsonObject designer = s.find("bp_designer", "Id", (int) num(p, "DesignerId"));
            if (designer != null) {
                out.add("BPDesigner", designer.deepCopy());
            }
            out.add("WoCommentDetails", comments(s, "ds_product", r.id("id")));
            return out;
        });
        srv.route("GET", "/v1/bp_designer_detail/{id}", ANON, r -> {
            JsonObject d = byId(s, "bp_designer", r.id("id"));
            JsonObject out = designerWorks(s, r.id("id"), null);
            out.add("BPDesigner", d.deepCopy());
            out.add("BPDesigners", Store.array(related(s.table("bp_designer"), d, null, null)));
            return out;
        });

        // ---- submit details: address, payments and the item a submit screen orders
        String[][] submitDetails = {{"pf_golden", "PFGolden"}, {"bp_designer", "BPDesigner"}, {"ds_product", "DSProduct"},
                {"pf_product", "PFProduct"}, {"pf_diamond", "PFDiamond"}};
        for (String[] d : submitDetails) {
            srv.route("GET", "/v1/" + d[0] + "_submit_detail_complex/{id}", MEMBER, r -> {
                JsonObject out = ShopRoutes.submitDetail(s, r);
                JsonObject item = s.find(d[0], "Id", r.id("id"));
                if (item != null) {
                    out.add(d[1], item.deepCopy());
                    if ("ds_product".equals(d[0]) && s.find("bp_designer", "Id", (int) num(item, "DesignerId")) != null) {
                        out.add("BPDesigner", s.find("bp_designer", "Id", (int) num(item, "DesignerId")).deepCopy());
                    }
                }
                return out;
            });
        }
        srv.route("GET", "/v1/ap_service_submit_detail_complex", MEMBER, r -> {
            JsonObject out = ShopRoutes.submitDetail(s, r);
            out.add("APService", Store.array(Store.page(s.table("ap_service"), null, null, "Displayorder", "asc", 0, 0)));
            return out;
        });
        srv.route("GET", "/v1/default_submit_detail_complex", MEMBER, r -> ShopRoutes.submitDetail(s, r));
        // The diamond renovation screen starts from a designer (the first one) that the member may change.
        srv.route("GET", "/v1/rn_valuation_diamond_submit_detail_complex", MEMBER, r -> {
            JsonObject out = ShopRoutes.submitDetail(s, r);
            List<JsonObject> designers = Store.page(s.table("bp_designer"), null, null, "Id", "asc", 0, 1);
            if (!designers.isEmpty()) {
                out.add("BPDesigner", designers.get(0).deepCopy());
            }
            return out;
        });

        // ---- searches
        // A search takes the title as a keyword: "Title:金" finds every title holding 金.
        srv.route("GET", "/v1/search", ANON, r -> results(Store.page(searchRows(s),
                r.q("query") == null ? null : r.q("query").replaceAll("(^|,)\\s*Title:", "$1Title__icontains:"),
                r.q("fields"), r.q("sortby"), r.q("order"), r.qi("offset", 0), r.qi("limit", 0))));
        // Each section holds what its 更多 query (as the app's WoActivity builds it) finds first.
        srv.route("GET", "/v1/advanced_search", ANON, r -> {
            String keyword = r.q("keyword");
            // The app's manuscript section puts no title term for these two words.
            String manuscriptTitle = "手稿".equals(keyword) || "设计稿".equals(keyword) ? null : "Title";
            JsonObject out = new JsonObject();
            out.add("PFProductsBySearch", search(s.table("pf_product"),
                    sectionQuery(r, "MinPrice", "MaxPrice", "Name", "Perferable", "Category", null)));
            out.add("PFGoldensBySearch", search(s.table("pf_golden"),
                    sectionQuery(r, "MarketingPriceA", "MarketingPriceB", "Title", "PpCategoryName", "PCategoryName", null)));
            out.add("DSProductManuscriptsBySearch", search(s.table("ds_product"),
                    sectionQuery(r, "MinPrice", "MaxPrice", manuscriptTitle, "PcateName", "CcateName", "DesignType:设计稿")));
            out.add("DSProductDesignsBySearch", search(s.table("ds_product"),
                    sectionQuery(r, "MinPrice", "MaxPrice", "Title", "PcateName", "CcateName", "DesignType:成品图")));
            // The diamond query states the price only: the keyword narrows that section (leaving a
            // part of its 更多) and finds the designers, whose section has no 更多 query.
            out.add("PFDiamondsBySearch", search(holding(s.table("pf_diamond"), keyword),
                    sectionQuery(r, "Price", "Price", null, null, null, null)));
            out.add("BPDesignersBySearch", search(holding(s.table("bp_designer"), keyword), null));
            out.add("ShopGoodsBySearch", search(s.table("shop_goods"),
                    sectionQuery(r, "MarketPrice", "MarketPrice", "Title", "PcateName", "CcateName", "Status:1,Deleted:0")));
            return out;
        });

        // ---- generic tables: page, one row by id, create
        for (String[] t : PUBLIC_TABLES) {
            final String table = t[1];
            final String visible = "shop_goods".equals(table) ? "Status:1,Deleted:0" : null;
            srv.route("GET", "/v1/" + t[0], ANON, r -> results(page(Store.filter(s.table(table), visible), r)));
            srv.route("GET", "/v1/" + t[0] + "/{id}", ANON, r -> byId(s, table, r.id("id")).deepCopy());
        }
        for (String[] t : CREATE_TABLES) {
            final String table = t[1];
            srv.route("POST", "/v1/" + t[0], ANON, r -> {
                JsonObject row = r.json();
                row.remove("Id");
                return s.insert(table, row).deepCopy();
            });
        }
    }

    /** The request's page parameters applied to the rows. */
    static List<JsonObject> page(List<JsonObject> rows, WoServer.Req r) {
        return Store.page(rows, r.q("query"), r.q("fields"), r.q("sortby"), r.q("order"), r.qi("offset", 0), r.qi("limit", 0));
    }

    private static JsonObject byId(Store s, String table, int id) {
        JsonObject row = s.find(table, "Id", id);
        if (row == null) {
            throw ApiException.notFound("记录不存在：" + table + " " + id);
        }
        return row;
    }

    /** Up to 6 other rows sharing the key's value with the row (all others when key is null). */
    private static List<JsonObject> related(List<JsonObject> rows, JsonObject row, String key, String extra) {
        String query = key == null ? null : key + ":" + str(row, key);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject other : Store.filter(Store.filter(rows, query), extra)) {
            if (num(other, "Id") != num(row, "Id") && out.size() < 6) {
                out.add(other.deepCopy());
            }
        }
        return out;
    }

    /** The manuscript and design lists of a designer, without the product itself. */
    private static JsonObject designerWorks(Store s, int designerId, JsonObject self) {
        JsonArray manuscripts = new JsonArray();
        JsonArray designs = new JsonArray();
        for (JsonObject p : s.findAll("ds_product", "DesignerId", designerId)) {
            if (self != null && num(p, "Id") == num(self, "Id")) {
                continue;
            }
            ("设计稿".equals(str(p, "DesignType")) ? manuscripts : designs).add(p.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("DSProductManuscriptsByDesigner", manuscripts);
        out.add("DSProductDesignsByDesigner", designs);
        return out;
    }

    /** A stored comment with the commenting member's public details. */
    private static JsonObject commentDetail(Store s, JsonObject c) {
        JsonObject m = s.memberById(str(c, "Openid"));
        JsonObject d = Store.copy(new JsonObject(), c, "Id", "Goodsid", "Comment", "Rate", "Createtime", "Openid");
        if (m != null) {
            String mobile = str(m, "Mobile");
            Store.copy(d, m, "Avatar");
            put(d, "Mobile", mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7));
            put(d, "Realname", str(m, "NickName"));
        }
        return d;
    }

    /** Comments on an item of another table, as WoCommentDetail rows. */
    private static JsonArray comments(Store s, String table, int id) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.filter(s.table("shop_goods_comment"), "RefTable:" + table + ",RefRecordId:" + id)) {
            JsonObject d = commentDetail(s, c);
            d.remove("Goodsid");
            put(d, "Reftable", table);
            put(d, "Refrecordid", id);
            out.add(d);
        }
        return out;
    }

    /** Every searchable item as a WoSearch row. */
    private static List<JsonObject> searchRows(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Store.filter(s.table("shop_goods"), "Status:1,Deleted:0")) {
            out.add(searchRow(g, "shop_goods", "Title", "CcategoryName", "Marketprice", "Marketprice", "Marketprice", "Thumb",
                    "PcategoryName", "CcategoryName"));
        }
        for (JsonObject g : s.table("pf_golden")) {
            out.add(searchRow(g, "pf_golden", "Title", "GoldType", "MarketingPriceA", "MarketingPriceA", "MarketingPriceB", "SmallImg",
                    "PCategoryName", "CategoryName"));
        }
        for (JsonObject d : s.table("pf_diamond")) {
            JsonObject row = searchRow(d, "pf_diamond", "CertNo", "Color", "Price", "Price", "Price", "SmallImg", "Shape", "Clarity");
            put(row, "Title", "钻石 " + str(d, "Shape") + " " + str(d, "CaratWeight") + "ct");
            out.add(row);
        }
        for (JsonObject p : s.table("pf_product")) {
            out.add(searchRow(p, "pf_product", "Name", "Varieties", "Price", "MinPrice", "MaxPrice", "ThumbUrl", "Perferable", "Category"));
        }
        for (JsonObject p : s.table("ds_product")) {
            out.add(searchRow(p, "ds_product", "Title", "DesignType", "MinPrice", "MinPrice", "MaxPrice", "SmallImage", "PcateName", "CcateName"));
        }
        for (JsonObject d : s.table("bp_designer")) {
            out.add(searchRow(d, "bp_designer", "DesignerName", "DesignerTitle", null, null, null, "AvatarUrl", "Pcate", "Pcate"));
        }
        return out;
    }

    private static JsonObject searchRow(JsonObject src, String module, String title, String subTitle, String price,
                                        String min, String max, String image, String pcate, String ccate) {
        JsonObject row = obj("Id", num(src, "Id"), "Title", str(src, title), "SubTitle", str(src, subTitle),
                "Price", price == null ? 0 : num(src, price), "MinPrice", min == null ? 0 : num(src, min),
                "MaxPrice", max == null ? 0 : num(src, max), "SmallImage", str(src, image), "Description", str(src, "Description"),
                "PcateName", str(src, pcate), "CcateName", str(src, ccate), "Module", MODULE_NAMES.get(module), "ModuleCode", module);
        return row;
    }

    /**
     * The query of a search section's 更多 (WoActivity with Strings.appendRangeFilter and
     * appendRangeFilterWithAlt) from the search's parameters: MinPrice bounds the min key; MaxPrice
     * bounds both keys, empty being the price bar's first tick (0) and "50000+" (its last) no bound;
     * the keyword is a title term, the "$"-joined Materials and Categorys are "__in" terms.
     */
    private static String sectionQuery(WoServer.Req r, String minKey, String maxKey, String titleKey,
                                       String materialKey, String categoryKey, String extra) {
        List<String> terms = new ArrayList<>();
        String lo = r.q("MinPrice");
        String hi = r.q("MaxPrice");
        if (lo != null && !lo.isEmpty()) {
            terms.add(minKey + "__gte:" + lo);
        }
        if (hi != null && (hi.isEmpty() || Store.toNumber(hi) != null)) {
            hi = hi.isEmpty() ? "0" : hi;
            terms.add(maxKey + "__lte:" + hi);
            terms.add(minKey + "__lte:" + hi);
        }
        String[][] words = {{titleKey, "__icontains", r.q("keyword")}, {materialKey, "__in", r.q("Materials")},
                {categoryKey, "__in", r.q("Categorys")}};
        for (String[] w : words) {
            if (w[0] != null && w[2] != null && !w[2].isEmpty()) {
                terms.add(w[0] + w[1] + ":" + w[2]);
            }
        }
        if (extra != null) {
            terms.add(extra);
        }
        return String.join(",", terms);
    }

    /** The first 10 rows that the query finds. */
    private static JsonArray search(List<JsonObject> rows, String query) {
        return Store.array(Store.page(rows, query, null, null, null, 0, 10));
    }

    /** The rows holding the keyword in a text value (all when it is blank). */
    private static List<JsonObject> holding(List<JsonObject> rows, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (keyword == null || keyword.trim().isEmpty() || rowContains(row, keyword.trim())) {
                out.add(row);
            }
        }
        return out;
    }

    /** Whether any text value of the row contains the word. */
    private static boolean rowContains(JsonObject row, String word) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains(word)) {
                return true;
            }
        }
        return false;
    }
}
