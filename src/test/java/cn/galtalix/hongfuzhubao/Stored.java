package cn.galtalix.hongfuzhubao;

import static org.junit.Assert.assertEquals;

import cn.galtalix.hongfuzhubao.model.APAppraise;
import cn.galtalix.hongfuzhubao.model.BPDesignSubmit;
import cn.galtalix.hongfuzhubao.model.BPRenovate;
import cn.galtalix.hongfuzhubao.model.BPRenovateSubmit;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.PFDiamond;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.WoServer;

/**
 * What the server stand-in stores: its rows as the tests look them up, and the rows that other jobs
 * would leave, made for a test's setup.
 */
public final class Stored {

    private Stored() {
    }

    /** A copy of the table's row with the Id, or null. */
    public static JsonObject row(String table, int id) {
        // Scans the rows in order and returns the first whose Id matches, so every row is expected
        // to carry an Id.
        for (JsonObject row : WoServer.rows(table)) {
            if (row.get("Id").getAsInt() == id) {
                return row;
            }
        }
        // When nothing matches, model gets null as well, because Gson turns a null element into a
        // null object.
        return null;
    }

    /** The table's row with the Id as the app's model of it. */
    public static <T> T model(String table, int id, Class<T> type) {
        return new Gson().fromJson(row(table, id), type);
    }

    /** The rows whose key holds the value (numbers compared by their text). */
    public static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            // Both sides lose a trailing ".0", so a number the store keeps as 3.0 still matches
            // the text "3". A row without the key is skipped.
            if (row.has(key) && row.get(key).getAsString().replaceAll("\\.0$", "").equals(value.replaceAll("\\.0$", ""))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The order's goods lines (shop_order_goods). */
    public static List<JsonObject> lines(JsonObject order) {
        return where(WoServer.rows("shop_order_goods"), "Orderid", order.get("Id").getAsString());
    }

    /** The order's one goods line. */
    public static JsonObject line(JsonObject order) {
        List<JsonObject> lines = lines(order);
        // Fails the test when the order has no line or has several.
        assertEquals(1, lines.size());
        return lines.get(0);
    }

    /** The goods line's attachments (bp_attachment). */
    public static List<JsonObject> attachments(JsonObject line) {
        // Filters twice: first down to attachments of goods lines, then down to those whose
        // RefRecordId equals this line's Id.
        return where(where(WoServer.rows("bp_attachment"), "RefTable", "shop_order_goods"), "RefRecordId", line.get("Id").getAsString());
    }

    /** Deletes the addresses of the member of AppRun.MOBILE (Openid 1). */
    public static void deleteAddresses() {
        for (JsonObject address : where(WoServer.store().table("shop_address"), "Openid", "1")) {
            // Marks the rows deleted with a flag instead of removing them from the table.
            address.addProperty("Deleted", 1);
        }
    }

    /**
     * A bespoke order of the member (a copy of order 3) whose one goods line refers to the table's
     * row, with the snapshot that the submit screen of its module stores; gives the order.
     */
    public static JsonObject bespokeOrder(String refTable, int refRecordId, String title, String module, Object snapshot) {
        Store store = WoServer.store();
        // Holding the store's monitor keeps the order insert and its line insert together for any
        // other code that locks the store.
        synchronized (store) {
            // deepCopy leaves seeded order 3 unchanged. Removing Id lets insert give the copy a
            // new one, which the line reads below as its Orderid.
            JsonObject order = store.find("shop_order", "Id", 3).deepCopy();
            order.remove("Id");
            // The order number ends with the table name, for example "20190301bp_renovate", so
            // orders made for different tables differ.
            order.addProperty("Ordersn", "20190301" + refTable);
            order.addProperty("BespokeModule", module);
            order.addProperty("BespokeType", refTable);
            store.insert("shop_order", order);
            JsonObject line = store.find("shop_order_goods", "Id", 3).deepCopy();
            line.remove("Id");
            line.addProperty("Orderid", order.get("Id").getAsInt());
            line.addProperty("RefTable", refTable);
            line.addProperty("RefRecordId", refRecordId);
            line.addProperty("Title", title);
            // The snapshot is stored as a JSON string of the model's fields, as Gson writes them.
            line.addProperty("Snapshot", new Gson().toJson(snapshot));
            if (snapshot instanceof PFDiamond) {
                // The diamond submit sends the shape as the line's picture.
                line.addProperty("Thumb", ((PFDiamond) snapshot).getShape());
            }
            store.insert("shop_order_goods", line);
            return order;
        }
    }

    /** What the appraisal submit stores as its line's snapshot. */
    public static APAppraise appraise() {
        APAppraise appraise = new APAppraise();
        appraise.setServiceTitle("贵金属鉴定");
        appraise.setMaterial("足金");
        appraise.setWeight(5f);
        appraise.setUnit("g");
        return appraise;
    }

    /** What the gold recovery submit stores as its line's snapshot. */
    public static BPRenovateSubmit renovateSubmit() {
        BPRenovateSubmit submit = new BPRenovateSubmit();
        // If bp_renovate has no row 1, the snapshot's BPRenovate is null.
        submit.setBpRenovate(model("bp_renovate", 1, BPRenovate.class));
        submit.setName("黄金回收");
        submit.setPurity("Au999");
        submit.setWeight(10f);
        submit.setTotalPrice(3000f);
        return submit;
    }

    /** What the design product submit stores as its line's snapshot. */
    public static BPDesignSubmit designSubmit() {
        BPDesignSubmit submit = new BPDesignSubmit();
        submit.setDsProduct(model("ds_product", 1, DSProduct.class));
        return submit;
    }
}
