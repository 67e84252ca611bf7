/*
 * Stores a shopping app's data in one SQLite database: the cart, catalogue tables (categories,
 * items, detail items and similar items), favourites, delivery addresses, bank payment accounts, a
 * single account row and a single session row. A caller builds the object, calls open() to fill db
 * with the writable handle, and only then uses the read and write methods, which all run their SQL
 * through that handle. Several tables carry a state flag. In the cart, state 1 marks rows that go
 * into getCartTotal and buildOrderJson. For categories, resetCategoryStates or resetCategoryBranch
 * set state 0, insertCategory writes rows back with state 1, and a positive newCategory argument
 * deletes whatever is still 0. The static fields are shared by every instance: availableQuantity
 * is the unit count that insertToCart, updateCartByItem and updateCartItem work from, and
 * updateCartItem uses it up row by row.
 */
package com.selbeto.ebsEcommerce.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selbeto.ebsEcommerce.Extra.LogUtils;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.been.Account;
import com.selbeto.ebsEcommerce.been.Address;
import com.selbeto.ebsEcommerce.been.Cart;
import com.selbeto.ebsEcommerce.been.Category;
import com.selbeto.ebsEcommerce.been.DetialsOrder;
import com.selbeto.ebsEcommerce.been.MasterOrder;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.been.TwoValues;
import com.selbeto.ebsEcommerce.been.changepayment;

import com.google.gson.Gson;

import java.util.ArrayList;
import shared.prefs.store.PrefsHelper;

/**
 * Holds the helper and the open handle and offers one method per query or write the app needs;
 * most methods build their own ContentValues or SQL and return a count, a row id or mapped
 * objects.
 */
public class EcommerceDatabase
{
    /**
     * Remainder left after updateCartItem places whole large units on a row. It only lasts for one
     * updateCartItem call, because the finally block sets it back to 0. A non-zero value on the
     * last row is what makes that call add the leftover units as a separate cart row.
     */
    private static int pendingState = 0;

    /**
     * Row id from the latest insert made by insertAddress, insertProduct, insertSimilarItem,
     * insertDetailItem, insertFavorite, insertCategory or insertChangePayment. It takes the value
     * SQLiteDatabase.insert returns, so -1 means that insert failed. Being static, it is shared
     * across instances.
     */
    public static long lastRowId;
    private final Context context;
    /**
     * itemIndex is only set to 1 here, when updateCartByItem finds exactly one row.
     * availableQuantity is the number of smallest units wanted for an item: insertToCart compares
     * it with the stored quantity, and updateCartItem subtracts what it places on each row.
     * Nothing in this class gives it a starting value, so the caller sets it before
     * updateCartByItem.
     */
    public static int itemIndex = 1,availableQuantity;
    /**
     * Built once in the constructor for the file "Shop1.db" at version 50; open() asks it for the
     * writable database.
     */
    private CartDatabaseHelper dbHelper;
    /**
     * Null until open() runs. Every read and write method dereferences it directly, so calling one
     * earlier throws a NullPointerException unless that method catches it.
     */
    public SQLiteDatabase db;
    /**
     * Only stores the context and creates the helper; no database connection exists until open()
     * is called.
     */
    public EcommerceDatabase(Context _context)
    {
        context = _context;
        // The version number passed here is the schema version the helper is asked to open.
        dbHelper = new CartDatabaseHelper(context, "Shop1.db", null, 50);
        Log.d("DBProccess", "Database Created");
    }

    /**********************************************
     * Database Operations
     **********************************************/



    public String buildOrderJson(ArrayList<MasterOrder> masterOrder) {
        // Builds a request body of the form { 'Master':[...],'Details':[...]} in which every quote
        // is single: Gson's double quotes are replaced everywhere, including any inside string
        // values. For example, a master list serialising to [{"No":1}] appears as [{'No':1}].
        String json, master=new Gson().toJson(masterOrder).replaceAll("\"", "'");
        Log.i("mymasterOrder",master);
        Log.i("cart", "getDataList ");
        ArrayList<DetialsOrder> detialsOrders = new ArrayList<>();

        // The master part is written as raw text here; the details array and the closing brace are
        // appended after the loop, so an empty cart still yields a complete object ending in
        // 'Details':[]}.
        json="{ 'Master':"+master+",'Details':";
        Log.i("array",json);
        // Only cart rows with state 1 become order details. resetCartStates sets state 0 on rows
        // whose ProductType is the text 'null', which drops them from this list and from
        // getCartTotal.
        Cursor c = db.rawQuery("select Barcode, ItemName,ItemID,UnitCost,Quantity ," +
                "UnitName,ProductType   from tblCart  where state=1", null);
        c.moveToFirst();

        while (!c.isAfterLast()) {
            try {


                // If reading a row throws, a toast is shown and that row is skipped, because the
                // add at the end of the try is never reached; the loop still advances to the next
                // row.
                DetialsOrder cart = new DetialsOrder();
                cart.setItemName(c.getString(c.getColumnIndex("ItemName")));

                cart.setUnitName(c.getString(c.getColumnIndex("UnitName")));
                cart.setQuantity(c.getDouble(c.getColumnIndex("Quantity")));

                cart.setUnitPrice(c.getDouble(c.getColumnIndex("UnitCost"))  );

                try {
                    cart.setBarcode(c.getString(c.getColumnIndex("Barcode")));
                } catch (NumberFormatException e) {
                    cart.setBarcode("");
                }
                // ItemID is read as text and parsed; a value that is not a whole number, such as
                // "12a", becomes 0 instead of dropping the row.
                try {
                    cart.setItemID(Integer.parseInt(c.getString(c.getColumnIndex("ItemID"))));
                } catch (NumberFormatException e) {
                    cart.setItemID(0);
                }
                cart.setTypeItem(c.getString(c.getColumnIndex("ProductType")));
                // A quantity below one, e.g. 0.25, gives the detail a fixed unit-name literal in
                // place of the stored unit. Only the JSON is affected; the table row keeps its
                // UnitName.
                if (cart.getQuantity()<1)
                    cart.setUnitName("كيلو");
                detialsOrders.add(cart);

            } catch (Exception e) {
                MessageUtils.showToast(context, e.toString());
            }
            c.moveToNext();


        }
        json+=  new Gson().toJson(detialsOrders).replaceAll("\"", "'") + "}";
        Log.i("volley", "Json Request " + json);
        Log.i("jsonBodyCart", json);
        return json;
    }

    /**
     * Returns the sum of UnitCost × Quantity over state-1 rows, computed from those two columns
     * rather than read from Total. For example, rows 2.5 × 4 and 10 × 1 give 20.0. The aggregate
     * query returns a single row, so the loop reads it once.
     */
    public Double getCartTotal() {
        Log.i("cart", "getDataList ");
        Double total = 0D;
        Cursor c = db.rawQuery("select sum(UnitCost * Quantity ) As Total  from tblCart where state=1", null);

        c.moveToFirst();
        while (!c.isAfterLast()) {

            total=c.getDouble(c.getColumnIndex("Total"));
            c.moveToNext();
        }
        c.close();
        return total;
    }

    /**
     * Returns the ItemID text of each cart row whose ProductType holds the four-letter string
     * 'null', which is not SQL NULL. The other selected columns are not read. Rows that
     * markKiloItemsAsService has retyped no longer match.
     */
    public ArrayList<String> getCartItemIds() {

        Log.i("cart1", "getDataList1 ");
        ArrayList<String> cartList = new ArrayList<>();
        Cursor c = db.rawQuery("select c._id," +
                "c.ItemID, " +
                "c.ItemName," +
                "c.UnitCost,"
                + "c.Quantity," +
                "c.Total," +
                "c.ItemImage ," +
                "c.unitName"
                +" from tblCart c"
                +" where ProductType='null' "
                , null);
        Log.i("cart1", "getDataList2");
        Log.i("cart1", "After cursor");
        Log.i("CartQuntity", "items getCount: " + c.getCount());
        c.moveToFirst();
        while (!c.isAfterLast()) {


            cartList.add(c.getString(c.getColumnIndex("ItemID")));
            c.moveToNext();
        }
        c.close();
        Log.i("CartQuntity", "getDataList " + new Gson().toJson(cartList));
        return cartList;


    }

    /**
     * Returns every cart row, whatever its state, as Cart objects. Ordering by state DESC puts
     * state-1 rows before state-0 rows, with no order defined within each group.
     */
    public ArrayList<Cart> getCartList() {
        Log.i("cart", "getDataList ");


        ArrayList<Cart> cartList = new ArrayList<>();

        Cursor c = db.rawQuery("select _id,ItemID,Barcode, ItemName,UnitCost,Quantity,Total,ItemImage ,UnitName,ExchangeFactor,ProductType from tblCart order by      state  DESC ", null);
        Log.i("cart", "After cursor");
        Log.i("cart", "items getCount: " + c.getCount());
        c.moveToFirst();

        while (!c.isAfterLast()) {
            Cart cart = new Cart();
            // _id is the row key that Cart carries as its ID; the other cart methods match rows by
            // ItemID and UnitName instead.
            cart.setID(c.getInt(c.getColumnIndex("_id")));
            cart.setItemNumber(c.getString(c.getColumnIndex("ItemID")));
            cart.setItemName(c.getString(c.getColumnIndex("ItemName")));
            cart.setPrice(c.getDouble(c.getColumnIndex("UnitCost")));
            cart.setQuantity(c.getDouble(c.getColumnIndex("Quantity")));
            cart.setTotal(c.getDouble(c.getColumnIndex("Total")));
            cart.setItemImage(c.getString(c.getColumnIndex("ItemImage")));
            cart.setUnitName(c.getString(c.getColumnIndex("UnitName")));
            cart.setBarcode(c.getString(c.getColumnIndex("Barcode")));
            // ExchangeFactor is read with getInt, so a stored 2.5 would come back as 2.
            cart.setExchangeFactor(c.getInt(c.getColumnIndex("ExchangeFactor")));
            cart.setProductType(c.getString(c.getColumnIndex("ProductType")));
            Log.i("ProductType1","ProductType=="+ c.getDouble(c.getColumnIndex("Quantity")));

            cartList.add(cart);
            c.moveToNext();
        }
        c.close();
        Log.i("CartList", new Gson().toJson(cartList));
        return cartList;


    }

    /**
     * Runs caller-supplied SQL whose result must include CategoryNumber, CategoryName,
     * CategoryImage and CategoryType. A missing column makes getColumnIndex return -1 and the
     * getter throw, and nothing here catches that.
     */
    public ArrayList<Category> getCategories(String query) {

        Log.i("php", "getDataList of Category");

        ArrayList<Category> categoryesList = new ArrayList<>();
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Category category = new Category();
            category.setID(c.getInt(c
                    .getColumnIndex("CategoryNumber")));
            category.setGroupName(c
                    .getString(c.getColumnIndex("CategoryName")));
            // CategoryImage is read twice, once as text and once as a blob, so both Category
            // fields come from the same column.
            category.setCategoryImage(c.getString(c.getColumnIndex("CategoryImage")));
            category.setCategoryType(c.getString(c.getColumnIndex("CategoryType")));
            category.setImage(c.getBlob(c.getColumnIndex("CategoryImage")));
            categoryesList.add(category);
            Log.i("phpp" , " EnterDate= "+ c.getBlob(c
                    .getColumnIndex("CategoryImage")) );
            c.moveToNext();
        }
        c.close();
        return categoryesList;
    }
    /**
     * Runs raw SQL without bind arguments and returns the cursor moved to its first row, or null
     * if rawQuery throws; the exception is only logged. The caller owns the cursor and closes it.
     * Callers in this class build the SQL by concatenating int ids.
     */
    public Cursor rawCursor(String strSQL) {
        Cursor c = null;
        try {
            Log.i("cart", "getDataCursor ");


            c = db.rawQuery(strSQL, null);

            if (c != null) {
                Log.i("cart", "not null $");

                c.moveToFirst();

            }


            Log.i("cart", "not null ");
        } catch (Exception e) {
            // Frame 2 of the current thread's stack trace is used to log a source location next to
            // the exception text.
            Log.i("Exception", EcommerceDatabase.class.getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
            e.printStackTrace();
        }
        return c;

    }

    /**
     * Maps rows of a caller-supplied query to Products. The result must expose ItemID, ItemName,
     * UnitPrice, UnitName, Barcode, ProductType and ItemImage, which are exactly the columns
     * insertFavorite writes to tblFavorte; ItemImage becomes the image URL.
     */
    public ArrayList<Product> getProducts(String query) {
        Log.i("php", "getDataList of Items");

        ArrayList<Product> ProductsList = new ArrayList<>();
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Product product = new Product();
            product.setItemID(c.getInt(c.getColumnIndex("ItemID")));
            product.setItemName(c
                    .getString(c.getColumnIndex("ItemName")));
            product.setUnitPrice(c
                    .getDouble(c.getColumnIndex("UnitPrice")));
            product.setUnitName(c.getString(c.getColumnIndex("UnitName")));
            product.setBarcode(c.getString(c.getColumnIndex("Barcode")));
            product.setProductType(c.getString(c.getColumnIndex("ProductType")));
            product.setItemImageURL(c.getString(c.getColumnIndex("ItemImage")));
            ProductsList.add(product);
            Log.i("getDataListFavorate", " getDataListFavorate= " +product.getItemName());
            c.moveToNext();
        }
        c.close();
        return ProductsList;
    }

    /**
     * The query must return ItemID, ItemName, UnitPrice and UnitName. Each row is loaded into a
     * Product and the string form of that product's getID() is collected, giving one entry per
     * row, duplicates included.
     */
    public ArrayList<String> getProductIds(String query) {
        Log.i("php", "getDataList of Items");

        ArrayList<String> ProductsList = new ArrayList<>();
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {

            Log.i("php", " ItemName= " + c.getString(c.getColumnIndex("ItemName")));
            Product product = new Product();
            product.setItemID(c.getInt(c.getColumnIndex("ItemID")));
            product.setItemName(c
                    .getString(c.getColumnIndex("ItemName")));
            product.setUnitPrice(c
                    .getDouble(c.getColumnIndex("UnitPrice")));
            product.setUnitName(c.getString(c.getColumnIndex("UnitName")));
            ProductsList.add(
                    String.valueOf( product.getID() ));
            Log.i("getDataListFavorate", " getDataListFavorate= " +product.getItemName());
            c.moveToNext();
        }
        c.close();
        return ProductsList;
    }

    /**
     * Returns the tblItems rows of one category. It reads the lowercase barcode column and the
     * ItemImageURL column that insertProduct writes. If rawCursor fails it returns null, and the
     * getCount call here then throws a NullPointerException to the caller.
     */
    public ArrayList<Product> getProductsByCategory(int categoryID) {
        Log.d("Product", "getDataList ");

        ArrayList<Product> ProductsList = new ArrayList<>();
        Cursor c = rawCursor("select * from tblItems " +
                "where CategoryID =" + categoryID);
        Log.d("Product", "After cursor" + c.getCount());
        Log.d("Product", "items getCount: " + c.getCount());
        c.moveToFirst();

        while (!c.isAfterLast()) {
            Product product = new Product();
            product.setItemID(c.getInt(c.getColumnIndex("ItemID")));
            product.setItemName(c
                    .getString(c.getColumnIndex("ItemName")));
            product.setUnitPrice(c
                    .getDouble(c.getColumnIndex("UnitPrice")));
            product.setUnitName(c.getString(c.getColumnIndex("UnitName")));
            product.setExchangeFactor(c.getDouble(c.getColumnIndex("ExchangeFactor")));
            product.setBarcode(c.getString(c.getColumnIndex("barcode")));
            product.setItemImageURL(c.getString(c.getColumnIndex("ItemImageURL")));
            ProductsList.add(product);
            c.moveToNext();
        }
        c.close();
        Log.d("DBProccess", "getProductList() returned: " + ProductsList.size());
        Log.d("DBProccess", "getProductList() returned: " + "items" + new Gson().toJson(ProductsList));

        return ProductsList;
    }

    /**
     * Returns the rows that insertDetailItem stored under one parent item. The repeated log calls
     * only trace progress through the column reads.
     */
    public ArrayList<Product> getDetailItems(int itemParentIid) {
        Log.d("DBProccess", "getProductSimilarList: a");
        Log.i("Product", "getDataList ");

        ArrayList<Product> itemsLis = new ArrayList<>();
        Cursor c = rawCursor("select * from tblDetailsItems " +
                "where ParentItemID =" + itemParentIid);
        Log.d("DBProccess", "getProductSimilarList: After cursor" + c.getCount());
        Log.i("Product", "items getCount: " + c.getCount());
        c.moveToFirst();

        while (!c.isAfterLast()) {
            Product product = new Product();
            product.setItemID(c.getInt(c.getColumnIndex("ItemID")));
            Log.i("Product", "After cursor 2");
            product.setItemName(c
                    .getString(c.getColumnIndex("ItemName")));
            Log.i("Product", "After cursor 3"+" price="+c.getDouble(c.getColumnIndex("UnitPrice")));
            product.setUnitPrice(
                    c
                            .getDouble(c.getColumnIndex("UnitPrice"))
                    );
            Log.i("Product", "After cursor 4");
            product.setUnitName(c.getString(c.getColumnIndex("UnitName")));
            Log.i("Product", "After cursor 4");

            product.setExchangeFactor(c.getDouble(c.getColumnIndex("ExchangeFactor")));
            Log.i("Product", "After cursor 6");
            // Each detail product starts with quantity 1.0; getSimilarItems leaves the quantity
            // unset.
            product.setQuantity(1.0);
            product.setBarcode(c.getString(c.getColumnIndex("Barcode")));
            Log.i("Product", "After cursor  7");
            product.setItemImageURL(c.getString(c.getColumnIndex("ItemImageURL")));
            Log.i("Product", "After cursor 8");
            itemsLis.add(product);

            c.moveToNext();
        }
        c.close();
        Log.i("CartList", "items" + new Gson().toJson(itemsLis));

        return itemsLis;
    }

    /**
     * Same mapping as getDetailItems, but over tblSimilarItems, which insertSimilarItem fills. The
     * image URL read here is the one insertSimilarItem stored with ".jpg" removed.
     */
    public ArrayList<Product> getSimilarItems(int itemParentIid) {
        Log.d("DBProccess", "getProductSimilarList: a");
        Log.i("Product", "getDataList ");

        ArrayList<Product> itemsLis = new ArrayList<>();
        Cursor c = rawCursor("select * from tblSimilarItems " +
                "where ParentItemID =" + itemParentIid);
        Log.d("DBProccess", "getProductSimilarList: After cursor" + c.getCount());
        Log.i("Product", "items getCount: " + c.getCount());
        c.moveToFirst();

        while (!c.isAfterLast()) {
            Product product = new Product();
            product.setItemID(c.getInt(c.getColumnIndex("ItemID")));
            Log.i("Product", "After cursor 2");
            product.setItemName(c
                    .getString(c.getColumnIndex("ItemName")));
            Log.i("Product", "After cursor 3"+" price="+c.getDouble(c.getColumnIndex("UnitPrice")));
            product.setUnitPrice(
                    c
                            .getDouble(c.getColumnIndex("UnitPrice"))
            );
            Log.i("Product", "After cursor 4");
            product.setUnitName(c.getString(c.getColumnIndex("UnitName")));
            Log.i("Product", "After cursor 4");

            product.setExchangeFactor(c.getDouble(c.getColumnIndex("ExchangeFactor")));
            Log.i("Product", "After cursor 6");
            product.setBarcode(c.getString(c.getColumnIndex("Barcode")));
            Log.i("Product", "After cursor  7");
            product.setItemImageURL(c.getString(c.getColumnIndex("ItemImageURL")));
            Log.i("Product", "After cursor 8");
            itemsLis.add(product);

            c.moveToNext();
        }
        c.close();
        Log.i("CartList", "items" + new Gson().toJson(itemsLis));

        return itemsLis;
    }

    /**
     * Returns the Total of the first cart row with this ItemID, whatever its unit, or 0 when there
     * is no such row. getInt truncates a fractional total, so 12.75 comes back as 12.
     */
    public int getCartTotalForItem(String item_number) {
        Log.i("cart", "insertToCart");
        Log.i("cart", "Item_number " + item_number);

        int total = 0;

        Cursor rs = null;


        try {
            Log.i("cart", "try");

            rs = db.query("tblCart", null, " ItemID=?", new String[]{item_number}, null, null, null);
            Log.i("cart", "ok 1");


        } catch (SQLException e) {

            Log.i("cart", "Error " + e.getMessage());
        }


        Log.i("cart", "ok 2");

        rs.moveToFirst();
        if (!rs.isAfterLast()) {

            Log.i("cart", "already exit");


            total = rs.getInt(rs.getColumnIndex("Total"));
        }


        return total;
    }

    /**
     * Inserts an address unless a row with the same six fields already exists. It returns
     * lastRowId: 0 for a duplicate, -1 when the insert fails, otherwise the new row id. A toast
     * reports each of the three outcomes.
     */
    public long insertAddress(Address address)
    {
        lastRowId=0;
        String whereStatement=" Where "
                + "TypeAddress=?"
                +" and Address=?"
                +" and  DetailAddress=?"
                +"  and  mapAddress=?"
                +" and  Latitude=?"
                +" and  Longitude=?";
        Cursor c=db.rawQuery("select * "
                        + " from  tblAddress"

                        + whereStatement,
                new String[]{String.valueOf(address.getTypeAdrress()), String.valueOf(address.getAdrress()),
                        String.valueOf(address.getDetailAdrress()), String.valueOf(address.MapAdrress),
                        String.valueOf(address.Latitude), String.valueOf(address.Longitude)}

        );
        // A count of zero is the only case that writes. lastRowId was reset to 0 on entry, so the
        // duplicate path returns 0.
        if (c.getCount() == 0)
        {

            ContentValues valuesObject = new ContentValues();
            valuesObject.put("TypeAddress", address.getTypeAdrress() == null ? "" : address.getTypeAdrress());
            valuesObject.put("Address", address.getAdrress() == null ? "" : address.getAdrress());
            valuesObject.put("DetailAddress", address.getDetailAdrress() == null ? "" : address.getDetailAdrress());

            valuesObject.put("mapAddress", address.MapAdrress == null ? "" : address.MapAdrress);
            valuesObject.put("Latitude", address.getLatitude() == (" ") ? "" : address.getLatitude());
            valuesObject.put("Longitude", address.getLongitude() == (" ") ? " " : address.getLongitude());
            valuesObject.put("SpaceKM", address.getSpaceKM() == 0 ? 0 : address.getSpaceKM());

            Log.i("addresss", new Gson().toJson(address));
            lastRowId = db.insert("tblAddress", null, valuesObject);
            if (lastRowId > 0) {
                MessageUtils.showToast(context, "تمت  حفظ العملية بنجاح");

            } else {
                MessageUtils.showToast(context, "لم  حفظ العملية بنجاح");
            }
        }
        else
        {
            // The duplicate branch only walks through and closes the cursor before showing its
            // toast.
            c.moveToFirst();
            while (c.isAfterLast() == false)
            {
                c.moveToNext();
            }
            c.close();
            MessageUtils.showToast(context, "العنوان مسجل مسبقا");
        }

        return lastRowId;
    }

    /**
     * Deletes by the id column, the same id that getAddressList and getAddressOptions read. The
     * string is bound as an argument, and the number of removed rows, 0 or more, is returned.
     */
    public int deleteAddress(String address_id)
    {
        int numberOFEntriesDeleted = db.delete(
                "tblAddress", "id"
                        + "=?", new String[]
                        { address_id });
        Log.d("DBProccess", "Entry deleted");
        Log.d("DBProccess", "Entry numberOFEntriesDeleted " + numberOFEntriesDeleted);
        return numberOFEntriesDeleted;
    }

    /**
     * Adds an item to the cart or adjusts the row already there. It returns 1 after an insert
     * attempt, even a failed one; 2 after an update; and 0 when the stored quantity already equals
     * availableQuantity. The total argument is only used for a new row; an update recomputes the
     * total as availableQuantity × unit_cost.
     */
    public int insertToCart(String item_number, String barcode, String item_name, double quantity, Double unit_cost,
                            Double total, String item_image, int exchangeFactor, String unitName,String productType) {

        Log.i("CostCart", "cost " + unit_cost);
        int newRowId = 0;

        Cursor rs = null;
        String whereStatement = null;

        try {
            Log.i("cart", "try");
            // Quantities below one are matched on ItemID, UnitName and the exact quantity, so 0.5
            // and 0.75 of the same item and unit become separate rows. Whole quantities share one
            // row per ItemID and UnitName.
            if (quantity<1) {
                whereStatement = " ItemID=? and UnitName=? and Quantity =?";
                rs = db.query("tblCart", null, whereStatement, new String[]{item_number, unitName,String.valueOf(quantity)}, null, null, null);

            } else {
                whereStatement = " ItemID=? and UnitName=?";
                rs = db.query("tblCart", null, whereStatement, new String[]{item_number, unitName}, null, null, null);

            }
            Log.d("DBProccess", "insertToCart: rs.getCount()=" +rs.getCount());

        } catch (SQLException e) {

            Log.i("cart", "Error " + e.getMessage());
        }

        Log.i("cart", "ok 2");

        rs.moveToFirst();
        if (rs.isAfterLast() == false)
        {

            Log.i("cart", "already exit0");


            // The stored quantity is read as an int and compared with the static
            // availableQuantity, not with the quantity argument. For example, stored 3,
            // availableQuantity 5, unit_cost 2.0 and quantity 5 update the row to quantity 5 with
            // total 10.0 and return 2.
            int qty = rs.getInt(rs.getColumnIndex("Quantity"));
            if (qty != availableQuantity) {
                double price = unit_cost;

                Double total2;

                total2 = ((double) availableQuantity * price);


                updateCartQuantity(String.valueOf(item_number), quantity, total2, unitName);

                newRowId = 2;

            }


        } else {
            Log.i("cart", "new Item ");
            // create a new map of values, where column names are the keys
            ContentValues newCart = new ContentValues();
            double qty=Double.valueOf(quantity);
            Log.i("Quantitycart",""+qty);
            newCart.put("ItemID", item_number);
            newCart.put("Quantity", qty);
            newCart.put("Barcode", barcode);
            newCart.put("ItemName", item_name);
            newCart.put("UnitCost", unit_cost);
            newCart.put("Total", total);
            newCart.put("ExchangeFactor", exchangeFactor);
            newCart.put("ItemImage", item_image);
            newCart.put("UnitName", unitName);
            // New rows start at state 1, so they count in getCartTotal and buildOrderJson straight
            // away.
            newCart.put("state", 1);
            newCart.put("ProductType", productType);


            long insertedRowId = db.insert("tblCart", null, newCart);
            Log.d("DBProccess", "insertToCart: " + insertedRowId);

            if (insertedRowId > 0) {

                Log.i("cartInsertes", " Insertes " + insertedRowId);
                Log.i("newRowId", "newRowId " + insertedRowId);

            } else {
                Log.i("cart", " Insertes " + insertedRowId);
            }
            newRowId = 1;
        }


        return newRowId;
    }
    /**
     * Returns the Quantity of the first row matching ItemID and UnitName as an int, so a
     * fractional 0.5 reads as 0. A missing row or any exception also gives 0.
     */
    public int getCartItemQuantity(String item_number, String unitName) {
        int qty = 0;

        try {
            Log.i("cartS", "Item_number " + item_number+"unitName="+unitName);

            try {
                Log.i("cart", "try");
                String whereStatement = " ItemID=? and UnitName=?";

                Cursor rs = db.query("tblCart", null, whereStatement, new String[]{item_number, unitName}, null, null, null);


                rs.moveToFirst();

                if (rs.isAfterLast() == false) {

                    Log.i("cart", "already exit");


                    qty = rs.getInt(rs.getColumnIndex("Quantity"));


                }

                return qty;
            } catch (SQLException e) {

                return qty;
            }
        } catch (Exception e)
        {

            return qty;
        }
    }

    /**
     * Counts rows, not units: the number of rows for this item and unit whose ProductType is the
     * text 'null'. After markKiloItemsAsService has retyped an item this gives 0. Errors also give
     * 0.
     */
    public int countPendingCartItems(String item_number, String unitName) {
        int qty = 0;


        try {
            Log.i("cart", "insertToCart");
            Log.i("cartS", "Item_number " + item_number+"unitName="+unitName);

            try {
                Log.i("cart", "try");
                String whereStatement = " ItemID=? and UnitName=? and ProductType=?";

                Cursor rs = db.query("tblCart", null, whereStatement, new String[]{item_number, unitName,"null"}, null, null, null);


                qty = rs.getCount();

            } catch (SQLException e) {

                return qty;
            }
        } catch (Exception e)
        {

            return qty;
        }
        return qty;
    }
    /**
     * Keeps fractions, unlike getCartItemQuantity, so a stored 0.5 returns 0.5. When several
     * fractional rows share the item and unit, only the first row's quantity is returned.
     */
    public double getCartItemQuantityDouble(String item_number, String unitName) {
        double qty = 0;


        try {
            Log.i("cart", "insertToCart");
            Log.i("cartS", "Item_number " + item_number+"unitName="+unitName);

            try {
                Log.i("cart", "try");
                String whereStatement = " ItemID=? and UnitName=?";

                Cursor rs = db.query("tblCart", null, whereStatement, new String[]{item_number, unitName}, null, null, null);

                Log.i("cart", "ok 1");

                Log.i("cart", "ok 2");

                rs.moveToFirst();
                if (rs.isAfterLast() == false) {

                    Log.i("cart", "already exit");


                    qty = rs.getDouble(rs.getColumnIndex("Quantity"));


                }

            } catch (SQLException e) {

                return qty;
            }
        } catch (Exception e)
        {

            return qty;
        }
        Log.i("cartqnty", "" + qty);
        return qty;
    }

    /**
     * Writes a catalogue item under a category. It inserts when no tblItems row has this
     * CategoryID and ItemID, and otherwise updates. Every write sets state 1. Any exception is
     * logged and swallowed, so the caller gets no signal of failure.
     */
    public void insertProduct(Product product,int parentCategoryID,int categoryID) {

        try {
            Log.i("TestAccess", LogUtils.getCallerLocation(context.getClass()) + "   " + new Gson().toJson(product));

            if (product.getItemImageURL() != null) {
                String image_id = product.getItemImageURL();
            }
            String whereStatement = "" +

                    "  Where   CategoryID =" + categoryID +
                    " and ItemID =" + product.getItemID();
            Cursor c = rawCursor("select *  from tblItems"
                            + whereStatement

            );
            // This log line runs a second query over the whole table only to report its size.
            Log.i("TestAccess", "TestAcess  =all="+rawCursor("select *  from tblItems " ).getCount()+"  getCount"+c.getCount());

            if (c.getCount() == 0)
            {

                // create a new map of values, where column names are the keys
                ContentValues newCategory = new ContentValues();

                newCategory.put("ItemID", product.getItemID());
                newCategory.put("ItemName", product.getItemName());
                newCategory.put("UnitPrice", product.getUnitPrice());
                newCategory.put("UnitName", product.getUnitName());
                newCategory.put("barcode", product.getBarcode());
                newCategory.put("ExchangeFactor", product.getExchangeFactor().intValue());
                // A missing image URL is stored as the placeholder text "nothing", so readers
                // never see null in this column for inserted rows.
                newCategory.put("ItemImageURL", product.getItemImageURL() != null ? product.getItemImageURL() : "nothing");
                newCategory.put("state", 1);
                newCategory.put("CategoryID", categoryID);

                lastRowId = db.insert("tblItems", null, newCategory);

                Log.d("ItemData", "insertNewProduct() returned: insertNewProduct: " + lastRowId + "  ItemID" + product.getItemID());
            }
            else
            {
                // create a new map of values, where column names are the keys
                ContentValues newCategory = new ContentValues();

                newCategory.put("ItemID", product.getItemID());
                newCategory.put("ItemName", product.getItemName());
                newCategory.put("UnitName", product.getUnitName());
                newCategory.put("barcode", product.getBarcode());
                newCategory.put("ExchangeFactor", product.getExchangeFactor());
                newCategory.put("ItemImageURL", product.getItemImageURL());
                newCategory.put("UnitPrice", product.getUnitPrice());
                newCategory.put("state", 1);

                newCategory.put("CategoryID", categoryID);
                // The update also requires UnitName to match. When the existing row has a
                // different unit, 0 rows change and, since the insert branch was skipped, nothing
                // new is stored; the count is only logged.
                String whereStatement1 = "ItemID =? and CategoryID =? and UnitName =?";
                int updated = db.update("tblItems", newCategory, whereStatement1,
                        new String[]{String.valueOf(product.getItemID()),
                                String.valueOf(categoryID),product.getUnitName()});


                Log.d("ItemData", "Entry Product Updated" + updated);
            }

        } catch (Exception e) {
            Log.d("DBProccess", "insertNewProduct() returned: Error" + e.toString());

        }
    }
    /**
     * Inserts a similar item under a parent only when no row with the same ItemID exists under any
     * parent, so an item already linked to another parent is skipped. ProductType comes from the
     * shared preferences key. Any exception is swallowed without logging.
     */
    public void insertSimilarItem(Product product,int itemPaentID) {

        try {
            Cursor c = rawCursor("select * from tblSimilarItems Where ItemID=" + product.getItemID());
            Log.d("DBProccess", "insertNewFavorite: count=" + c.getCount());

            if (c.getCount()==0)
            {
                // create a new map of values, where column names are the keys
                ContentValues new_item = new ContentValues();

                new_item.put("ParentItemID", itemPaentID);
                new_item.put("ItemID", product.getItemID());
                new_item.put("ItemName", product.getItemName());
                new_item.put("UnitPrice", product.getUnitPrice());
                new_item.put("UnitName", product.getUnitName());
                new_item.put("Barcode", product.getBarcode());
                new_item.put("ExchangeFactor", product.getExchangeFactor());
                new_item.put("ProductType", PrefsHelper.getInstance(context).getString(PreferenceKeys.productType, null));
                // Trims the URL and removes every ".jpg", so " img/a.jpg " is stored as "img/a". A
                // null URL throws at this point and the row is not inserted.
                String url=product.getItemImageURL().trim().replace(".jpg","");
                new_item.put("ItemImageURL",url);

                lastRowId = db.insert("tblSimilarItems", null, new_item);
                Log.d("DBProccess", "insert: " + lastRowId);
                Log.d("DBProccess", "Entry inserted" + lastRowId);
            }
        } catch (Exception e) {


        }
    }
    /**
     * Works like insertSimilarItem but on tblDetailsItems, and stores the image URL exactly as
     * given. Deduplication is again by ItemID across all parents.
     */
    public void insertDetailItem(Product product,int itemPaentID) {

        try {
            Cursor c = rawCursor("select * from tblDetailsItems Where ItemID=" + product.getItemID());
            Log.d("DBProccess", "insertNewFavorite: count=" + c.getCount());

            if (c.getCount() == 0)
            {
                ContentValues newCategory = new ContentValues();

                newCategory.put("ParentItemID", itemPaentID);
                newCategory.put("ItemID", product.getItemID());
                newCategory.put("ItemName", product.getItemName());
                newCategory.put("UnitPrice", product.getUnitPrice());
                newCategory.put("UnitName", product.getUnitName());
                newCategory.put("Barcode", product.getBarcode());
                newCategory.put("ExchangeFactor", product.getExchangeFactor());
                newCategory.put("ProductType", PrefsHelper.getInstance(context).getString(PreferenceKeys.productType, null));
                String url = product.getItemImageURL();
                newCategory.put("ItemImageURL", url);

                lastRowId = db.insert("tblDetailsItems", null, newCategory);
                Log.d("DBProccess", "insert: " + lastRowId);
                Log.d("DBProccess", "Entry inserted" + lastRowId);
            }
        } catch (Exception e) {


        }

    }

    /**
     * Keeps at most one favourite row per ItemID by inserting only when none exists. The image URL
     * goes into the ItemImage column that getProducts reads.
     */
    public void insertFavorite(Product product) {

        try {
            Cursor rsItem = rawCursor("select * from tblFavorte Where ItemID=" + product.getItemID());

            Log.d("DBProccess", "insertNewFavorite: count=" + rsItem.getCount());

            if (rsItem.getCount() == 0) {

                // create a new map of values, where column names are the keys
                ContentValues newCategory = new ContentValues();

                newCategory.put("ItemID", product.getItemID());
                newCategory.put("ItemName", product.getItemName());
                newCategory.put("UnitPrice", product.getUnitPrice());
                newCategory.put("UnitName", product.getUnitName());
                newCategory.put("Barcode", product.getBarcode());
                newCategory.put("ProductType", PrefsHelper.getInstance(context).getString(PreferenceKeys.productType, null));
                newCategory.put("ItemImage", product.getItemImageURL());


                lastRowId = db.insert("tblFavorte", null, newCategory);
                Log.d("DBProccess", "insertNewFavorite: " + lastRowId);
                Log.d("DBProccess", "Entry inserted" + lastRowId);
            }

        } catch (Exception e) {


        }

    }

    /**
     * True when tblFavorte has any row for the item. If rawCursor returns null, the resulting
     * exception is caught and reported as false.
     */
    public boolean isFavorite( int itemID) {

        boolean isFavorite=false;
        try {
            Cursor rsItem = rawCursor("select * from tblFavorte Where ItemID=" + itemID);

            Log.d("DBProccess", "Favorite: " + rsItem.getCount());

            if (rsItem.getCount() > 0)
            {
                isFavorite=true;
            }
            rsItem.close();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isFavorite;
    }


    /**
     * Counts every cart row regardless of state or ProductType, so each fractional-quantity row
     * counts separately. An unopened database or any other exception leaves the result at 0.
     */
    public int getCartCount() {
        int count = 0;

        try {
            Log.i("cart", "getDataList ");
            Cursor c = db.rawQuery("select count(*) As counter  from tblCart", null);
            c.moveToFirst();
            while (!c.isAfterLast()) {

                count = c.getInt(c.getColumnIndex("counter"));
                c.moveToNext();
            }
            c.close();
        } catch (NullPointerException e) {

            System.out.println("NullPointerException thrown!");

        }
        catch (IllegalStateException e) {

        }
        catch (Exception e) {

            e.printStackTrace();

        }

        return count;
    }

    /**
     * Removes all similar items listed under one parent. Because insertSimilarItem deduplicates by
     * ItemID across parents, removing them lets those items be inserted again later.
     */
    public void deleteSimilarItems(String itemID) {
        String[] whereArgs = {itemID};
        db.delete("tblSimilarItems", "ParentItemID=?", whereArgs);
    }

    /**
     * Removes all detail items of one parent; insertDetailItem can then add those ItemIDs again.
     */
    public void deleteDetailItems(String itemID) {
        String[] whereArgs = {itemID};
        db.delete("tblDetailsItems", "ParentItemID=?", whereArgs);
    }

    /**
     * Deletes every tblItems row whose CategoryID equals the argument. The tblCategories lookup by
     * _id only feeds the log line and does not decide whether the delete runs.
     */
    public void deleteProductsByCategory(int rowId) {
        Log.i("DeleteProduct","DeleteProduct"+rowId);
        Log.d("DBProccess", "DeleteProduct: Access");
        try {

            Cursor cr = rawCursor("select * from tblCategories where _id=" + rowId);
            Log.d("DBProccess", "DeleteProduct: cr.getCount()=" + cr.getCount());


            int numberOfEntriesUpdated = db.delete("tblItems", "CategoryID=?"
                    , new String[]{String.valueOf(rowId)});

            Log.d("DBProccess", "DeleteProduct g: " + numberOfEntriesUpdated);
        } catch (Exception e) {
            Log.i("Error",""+e.toString());
        }
    }

    /**
     * Writes a category by CategoryNumber with state 1. When newCategory is positive it then
     * deletes every category still at state 0. Run after resetCategoryStates or
     * resetCategoryBranch, this removes categories that were not written again during the refresh.
     */
    public void insertCategory(Category category, int newCategory,int parentID) {
        Log.i("TestAcess","TestAcess = "+newCategory);
        Cursor c=rawCursor("select * from tblCategories Where CategoryNumber="
                        + category.getID()
        );

        Log.i("cursor", String.valueOf(c.getCount()));

        String message;
        if (c.getCount() == 0)
        {
            ContentValues newCat = new ContentValues();

            newCat.put("CategoryNumber", category.getID());
            newCat.put("CategoryName", category.getGroupName());
            newCat.put("CategoryImage", category.getCategoryImage());
            newCat.put("CategoryType", category.getCategoryType());
            newCat.put("state", 1);
            newCat.put("ParentID", parentID);

            lastRowId = db.insert("tblCategories", null, newCat);

            message = "Entry inserted" + lastRowId;

        }
        else
        {
            // The update matches CategoryNumber and ParentID together and leaves ParentID
            // unchanged. If the existing row sits under another parent, nothing is updated and the
            // row keeps its old state.
            ContentValues newCat = new ContentValues();

            newCat.put("CategoryNumber", category.getID());
            newCat.put("CategoryName", category.getGroupName());
            newCat.put("CategoryImage", category.getCategoryImage());
            newCat.put("CategoryType", category.getCategoryType());
            newCat.put("state", 1);

            message = "Entry Updated"+db.update("tblCategories", newCat,
                    " CategoryNumber =? and ParentID =? ",new String[]{String.valueOf(category.getID()),String.valueOf(parentID)});
        }
        Log.d("DBProccess", message);

        // The sweep covers the whole table: rows at state 0 under any parent are deleted, not only
        // those under parentID.
        if (newCategory>0)
        {

            Cursor c1 =rawCursor("select * from tblCategories where  state =0");
            Log.d("DBProccess", "insertNewCategory: "+c1.getCount());
            if (c1.getCount() > 0 )
            {
                String whereStatement = "state=?";
                String[] whereArgs = {"0"};

                int numberOFEntriesDeleted = db.delete("tblCategories", whereStatement
                        , whereArgs);

                Log.d("DBProccess", "Entry deleted");

                Log.d("DBProccess", "Entry numberOFEntriesDeleted " + numberOFEntriesDeleted);

            }
        }


    }

    /**
     * Maps a caller's query over the address columns to Address objects. SpaceKM is read as text
     * and parsed with Long.parseLong, so a value such as "3.5", or a null, throws
     * NumberFormatException, and nothing here catches it.
     */
    public ArrayList<Address> getAddressList(String query) {
        Log.i("php", "getDataList of Address");

        ArrayList<Address> addressesList = new ArrayList<>();
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Address address = new Address();
            address.setID(c.getInt(c
                    .getColumnIndex("id")));
            address.setTypeAdrress(c
                    .getString(c.getColumnIndex("TypeAddress")));
            address.setAdrress(c.getString(c.getColumnIndex("Address")));
            address.setDetailAdrress(c.getString(c.getColumnIndex("DetailAddress")));
            address.setMapAdrress(c.getString(c.getColumnIndex("mapAddress")));
            address.setLatitude(c.getString(c.getColumnIndex("Latitude")));
            address.setLongitude(c.getString(c.getColumnIndex("Longitude")));
            address.setSpaceKM(Long.parseLong(c.getString(c.getColumnIndex("SpaceKM"))));

            addressesList.add(address);
            c.moveToNext();
        }
        c.close();
        return addressesList;
    }




    /**
     * Lists addresses newest id first. It returns null, not an empty list, when anything throws.
     */
    public ArrayList<TwoValues> getAddressOptions() {
        try {
            ArrayList<TwoValues> list = new ArrayList<>();


            Cursor c = db.rawQuery("select * from  tblAddress order by id DESC"

                    , null);


            c.moveToFirst();
            while (!c.isAfterLast()) {


                // Each entry holds the id, the four text fields joined with no separator, and
                // "mapAddress - DetailAddress"; for example, map "Street 5" and detail "Flat 2"
                // give "Street 5 - Flat 2".
                list.add(new TwoValues(c.getInt(
                        c.getColumnIndex("id")),
                        c.getString(c
                                .getColumnIndex("TypeAddress"))
                                + c.getString(c
                                .getColumnIndex("Address"))
                                + c.getString(c
                                .getColumnIndex("DetailAddress")) + c.getString(c
                                .getColumnIndex("mapAddress")),
                        c.getString(c
                                .getColumnIndex("mapAddress")) + " - " + c.getString(c
                                .getColumnIndex("DetailAddress"))


                ));
                c.moveToNext();
            }
            c.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Returns one entry per stored payment account, holding id, AccountNumber and BankName.
     */
    public ArrayList<TwoValues> getBankOptions() {
        try {
            ArrayList<TwoValues> list = new ArrayList<>();


            Cursor c = db.rawQuery("select * from  tblchangePayment"

                    , null);


            c.moveToFirst();
            while (!c.isAfterLast()) {


                // id is read as text and parsed. Any failure, including an id that is not an
                // integer, sends control to the catch, and the method returns null.
                list.add(new TwoValues(Integer.parseInt(c.getString(
                        c.getColumnIndex("id"))),
                        c.getString(c
                                .getColumnIndex("AccountNumber")),
                        c.getString(c
                                .getColumnIndex("BankName"))



                ));
                c.moveToNext();
            }
            c.close();

            return list;
        } catch (Exception e) {
            Log.d("DBProccess", "getValuesBank() returned: " + e.toString());
            e.printStackTrace();
        }

        return null;
    }



    /**
     * Writes a payment account keyed on AccountNumber. A new number is inserted together with its
     * id. An existing one has its name, account id and bank name rewritten while its id stays the
     * same. Both paths set state 1.
     */
    public void insertChangePayment(changepayment paymentObject,int parentState) {
        Log.d("DBProccess", "insertNewChangePayment() returned: " + new Gson().toJson(paymentObject));
        Cursor c=db.rawQuery("select * from tblchangePayment Where AccountNumber=?",
                        new String[]{String.valueOf(paymentObject.getAccountNumber())}
        );
        Log.d("DBProccess", "insertNewChangePayment() returned: " + "cursor.getCount()="+c.getCount());

        if (c.getCount() == 0)
        {
            try {
                ContentValues newCat = new ContentValues();


                newCat.put("id", paymentObject.getID());
                newCat.put("AccountName", paymentObject.getAccountName());
                newCat.put("AccountNumber", paymentObject.getAccountNumber());
                newCat.put("state", 1);
                newCat.put("AccountID", paymentObject.getAccountID());
                newCat.put("BankName", paymentObject.getBankName());


                try {

                    lastRowId = db.insert("tblchangePayment", null, newCat);
                    Log.d("DBProccess", "insertNewChangePayment() returned:" + "insert= "+lastRowId);
                } catch (Exception e) {
                    Log.d("DBProccess", "insertNewChangePayment() returned: " + e.toString());
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            ContentValues newCat = new ContentValues();

            newCat.put("AccountName", paymentObject.getAccountName());
            newCat.put("AccountNumber", paymentObject.getAccountNumber());
            newCat.put("AccountID", paymentObject.getAccountID());
            newCat.put("BankName", paymentObject.getBankName());

            newCat.put("state", 1);

            int updated = db.update("tblchangePayment", newCat,"AccountNumber=?"
                    , new String[]{String.valueOf(paymentObject.getAccountNumber())});
            Log.d("DBProccess", "insertNewChangePayment() returned:" + "Updated= "+updated);
        }
        // With a positive parentState, rows still at state 0 are deleted. resetPaymentStates sets
        // every row to 1, so after it this sweep finds nothing to delete.
        if (parentState>0)
        {

            Cursor c1 =rawCursor("select * from tblchangePayment where  state =0");
            if (c1.getCount() > 0 )
            {
                String whereStatement = "state=?";
                String[] whereArgs = {"0"};

                int numberOFEntriesDeleted = db.delete("tblchangePayment", whereStatement
                        , whereArgs);

                Log.d("DBProccess", "Entry deleted");

                Log.d("DBProccess", "Entry numberOFEntriesDeleted " + numberOFEntriesDeleted);

            }
        }

    }

    /**
     * Must be called before any other method, since it sets db. Returning this allows new
     * EcommerceDatabase(ctx).open() in one expression.
     */
    public EcommerceDatabase open() {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    // Deletes every row of the cart
    public int clearCart()
    {
        int numberOFEntriesDeleted = db.delete("tblCart", null, null);
        Log.d("DBProccess", "Entry deleted");

        Log.d("cart", "Entry numberOFEntriesDeleted " + numberOFEntriesDeleted);

        return numberOFEntriesDeleted;
    }

    // Deletes every stored bank account row of tblchangePayment
    public int deletePayments()
    {
        return db.delete("tblchangePayment", null, null);
    }

    /**
     * Returns the number of tblFavorte rows removed for the item, or 0 when none matched or the
     * delete threw.
     */
    public int deleteFavorite(String item_number)
    {

        try {
            int numberOFEntriesDeleted = db.delete("tblFavorte",
                    "ItemID=?", new String[]{item_number});
            Log.d("DBProccess", "Entry deleted");
            Log.d("DBProccess", "Entry numberOFEntriesDeleted " + numberOFEntriesDeleted);
            return numberOFEntriesDeleted;
        }
        catch (Exception e){
            e.printStackTrace();

        }
        return 0;
    }

    // Deletes only one item
    public int deleteCartItem(String item_number, String unitName) {


        // The delete removes every row matching both ItemID and UnitName, so a fractional item
        // held as several rows loses all of them at once. The count is returned.
        int numberOFEntriesDeleted = db.delete("tblCart",
                "ItemID=? and UnitName=?", new String[]{item_number, unitName});
        Log.d("DBProccess", "Entry deleted");
        Log.d("DBProccess", "Entry numberOFEntriesDeleted " + numberOFEntriesDeleted);
        return numberOFEntriesDeleted;


    }

    /**
     * Writes to every row with this ItemID and UnitName and returns how many changed, so several
     * fractional rows of one item and unit all receive the same total. A NullPointerException is
     * printed, other runtime exceptions are swallowed, and in both cases 0 is returned.
     */
    public int updateCartQuantity(String item_number, double quantity, Double total,String unitName) {

        int numberOFEntriesDeleted = 0;

        try {
            Log.i("TestUU1", item_number + "Quantitycart" + quantity);

            ContentValues newCart = new ContentValues();
            // Quantities below one are left unchanged, only the total is updated
            if (!(quantity<1)) {

                newCart.put("Quantity", quantity);
            }


            newCart.put("Total", total);
            numberOFEntriesDeleted = db.update("tblCart", newCart,
                    "ItemID=? and UnitName=?", new String[]{item_number, unitName});
            Log.i("TestUU", "Entry deleted" + numberOFEntriesDeleted);
        }
        catch( NullPointerException e) {

            System.out.println("NullPointerException thrown!");

        }
        catch( RuntimeException e) {

        }
        catch (Exception e) {
            e.printStackTrace();

        }

        return numberOFEntriesDeleted;
    }

    // Updates the rows of one item and unit
    public int updateCartItemQuantity(String item_number, int quantity,
                                      Double total,String unitName) {

        // Unlike updateCartQuantity, the whole-number quantity is always written and state is set
        // back to 1, so matching rows count in the order again. Each row with this ItemID and
        // UnitName receives the same values.
        int numberOFEntriesDeleted = 0;


        try
        {
            Log.i("TestUU", item_number+unitName);
            ContentValues newCart = new ContentValues();
            newCart.put("Quantity", quantity);
            newCart.put("Total", total);
            newCart.put("state", 1);

            numberOFEntriesDeleted = db.update("tblCart", newCart,
                    "ItemID=? and UnitName=?", new String[]{item_number, unitName});
            Log.i("TestUU", "Entry deleted" + numberOFEntriesDeleted);
        }
        catch( NullPointerException e) {

            System.out.println("NullPointerException thrown!");

        }
        catch(RuntimeException e2) {

        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return numberOFEntriesDeleted;
    }



    /**
     * Redistributes the static availableQuantity over all cart rows of an item, largest
     * ExchangeFactor first. It calls updateCartItem once per row and flags the final row; unitName
     * is passed on for the leftover row.
     */
    public void updateCartByItem(String item_number, String unitName, int parentState) {

        Cursor rs = null;


        try
        {

            // Rows for every unit of the ItemID are read, not only unitName. Ordering by
            // ExchangeFactor DESC is what lets updateCartItem fill large units before small ones.
            rs = db.rawQuery("select ItemID,Barcode, ItemName,UnitCost,Quantity,Total,ItemImage ,unitName,ExchangeFactor,Quantity"
                    + " from tblCart where ItemID=?"
                    + " order by ExchangeFactor DESC "

                    , new String[]{item_number});
        } catch (SQLException e) {

            Log.i("cart", "Error " + e.toString());
        }

        int check=rs.getCount();


        if (check > 0)
        {
            Cart cart;
            Log.i("cartrs", "ok ?" + check);
            if (check==1){
                itemIndex=1;
            }
            int index=0;
            try
            {
                while (true)
                {
                    // rawQuery returns a cursor positioned before the first row, so advancing
                    // first and then testing isAfterLast visits every row exactly once, starting
                    // with row 0.
                    rs.moveToNext();
                    if (rs.isAfterLast()) {
                        break;
                    }
                    cart = new Cart();

                    cart.setItemImage(rs.getString(rs
                            .getColumnIndex("ItemImage")));
                    cart.setItemName(rs.getString(rs
                            .getColumnIndex("ItemName")));
                    cart.setPrice(rs.getDouble(rs
                            .getColumnIndex("UnitCost")));

                    // Quantity is read with getInt, so a fractional row is handled by its whole
                    // part.
                    cart.setQuantity(rs.getInt(rs
                            .getColumnIndex("Quantity")));
                    cart.setUnitName(rs.getString(rs
                            .getColumnIndex("UnitName")));
                    cart.setExchangeFactor(rs.getInt(rs
                            .getColumnIndex("ExchangeFactor")));
                    cart.setItemNumber(rs.getString(rs
                            .getColumnIndex("ItemID")));
                    cart.setBarcode(rs.getString(rs
                            .getColumnIndex("Barcode")));

                    index++;
                    Boolean isLastCartItem;
                    // index counts the rows visited so far, so the row where it equals the row
                    // count is the last. Only that call may add a leftover row or finalise state.
                    if (rs.getCount() == index) {
                        Log.i("ChekLast","true");
                        isLastCartItem = true;
                    } else {
                        isLastCartItem = false;
                    }
                    updateCartItem(cart,isLastCartItem,availableQuantity,unitName);
                    itemIndex = itemIndex++;
                    Log.i("Gson",new Gson().toJson(cart));
                }
                rs.close();
            }
            catch (NullPointerException e)
            {
                System.out.println("NullPointerException thrown!");
            }
            catch (RuntimeException e)
            {

            }
            catch (Exception e)
            { e.printStackTrace();
            }
        }

    }

    // Spends availableQuantity on one cart row (rows come largest unit first)
    private void updateCartItem(Cart cart,boolean isLastCartItem,int quantity,String unitName)
    {

        try
        {

            Log.i("Quantity", "Quantity==" + cart.getItemName());
            Log.i("Quantity", "Quantity==" + availableQuantity);
            // Whole row fits: when availableQuantity covers ExchangeFactor × Quantity units, the
            // row keeps its quantity, gets total UnitCost × ExchangeFactor × Quantity and state 1,
            // and those units are subtracted. For example, 30 available with factor 12 and
            // quantity 2 uses 24 and leaves 6.
            if (availableQuantity >= cart.getExchangeFactor() * cart.getQuantity())
            {
                Log.i("ExchangeFactor",new Gson().toJson(cart));
                updateCartItemQuantity(cart.getItemNumber(), (int)cart.getQuantity(), (cart.getPrice()*cart.getExchangeFactor())*cart.getQuantity(),cart.getUnitName());
                availableQuantity = availableQuantity - (cart.getExchangeFactor()*(int)cart.getQuantity());
                Log.i("quntity1", "quntity1=" + availableQuantity);

            }
            else
            {


                // Row does not fit: as many whole units as the remainder allows are placed. Trace
                // with 25 available, a factor-12 row of 3, then a factor-1 row of 4: 25/12 gives 2
                // cartons with 1 left; the factor-1 row then gets 1/1 = 1 with 0 left. When the
                // remainder is below the factor, the row is left unchanged.
                if(availableQuantity >= cart.getExchangeFactor()) {
                    int quantity2 = availableQuantity/cart.getExchangeFactor();
                    Log.i("quntity1", "quntity2=" + quantity2);
                    updateCartItemQuantity(cart.getItemNumber(), quantity2, (cart.getPrice()*cart.getExchangeFactor())*quantity2,cart.getUnitName());
                    // The remainder is also copied into pendingState, which is what allows the
                    // last row to add a leftover row further down.
                    pendingState = availableQuantity = availableQuantity -(quantity2 * cart.getExchangeFactor());


                }

            }


            if (pendingState >0 && cart.getExchangeFactor()==1)
            {
                if (cart.getQuantity() > availableQuantity) {
                    updateCartItemQuantity(cart.getItemNumber(), availableQuantity,
                            (cart.getPrice()*cart.getExchangeFactor())*availableQuantity, cart.getUnitName());

                } else {
                    ContentValues newCart1 = new ContentValues();
                    newCart1.put("state", 1);
                    db.update("tblCart", newCart1, "ItemID=? and UnitName=?", new String[]{cart.getItemNumber(), cart.getUnitName()});

                }
            }


            // Only the last row deals with units that are left after every row has been filled.
            if (isLastCartItem)
            {

                if (availableQuantity > 0)
                {
                    if (cart.getExchangeFactor() > 1) {


                        // A leftover is added only when this same call took the partial branch,
                        // since finally clears pendingState after every call. Example: a single
                        // factor-12 row of 3 with 30 available places 2 cartons and leaves 6, so
                        // insertToCart is asked for 6 units of unitName at factor 1 with total 6 ×
                        // UnitCost.
                        if (pendingState != 0) {

                        insertToCart(
                                cart.getItemNumber(),
                                        cart.getBarcode(),
                                        cart.getItemName(),

                                        availableQuantity,
                                        cart.getPrice(),
                                        availableQuantity * cart.getPrice(),
                                        cart.getItemImage(),
                               1,
                                unitName, PrefsHelper.getInstance(context).getString(PreferenceKeys.productType, null));

                        }
                        // State 1 is then set on rows of this ItemID with the caller's unitName,
                        // which can differ from the unit of the row just processed.
                        ContentValues newCart1 = new ContentValues();
                        newCart1.put("state", 1);
                        db.update("tblCart", newCart1, "ItemID=? and UnitName=?", new String[]{cart.getItemNumber(), unitName});

                    } else if (cart.getExchangeFactor() == 1)
                    {

                    // this row was spent above: it is cut only if it asked for more than there was
                    if (cart.getQuantity() > availableQuantity + cart.getQuantity()) {
                        {
                            updateCartItemQuantity(cart.getItemNumber(), availableQuantity,
                                    cart.getPrice()*cart.getExchangeFactor()*availableQuantity, cart.getUnitName());

                        }

                    } else {
                        // The row is written again with its own whole quantity and total, which
                        // keeps the values the earlier branch already stored.
                        updateCartItemQuantity(cart.getItemNumber(), (int)cart.getQuantity(),
                                    cart.getPrice()*cart.getExchangeFactor()*cart.getQuantity() , cart.getUnitName());
                            Log.i("quntity1", "quntitylast=" + cart.getQuantity());

                    }

                    }

                    pendingState = -1;
                }
            }

        }
        catch ( NullPointerException e) {

            // Catch order matters here: a NullPointerException is printed, other RuntimeExceptions
            // are dropped silently, and the toast below only appears for checked exceptions.
            System.out.println("NullPointerException thrown!");

        }
        catch( RuntimeException e) {

        }
        catch (Exception e) {
            Log.i("UpdateQuintityCart",e.toString());
            MessageUtils.showToast(context,e.toString());

        }
        finally {
            // Reset after every call, whatever path was taken
            pendingState = 0;
        }



    }

    /**
     * Refreshes Barcode and UnitCost on every cart row with the product's ItemID and UnitName and
     * returns how many changed. Total is not recalculated, while getCartTotal derives its sum from
     * UnitCost × Quantity and so reflects the new price.
     */
    public int updateCartPrice(Product product) {
        int rowID = 0;
        try
        {
            ContentValues newCart = new ContentValues();

            newCart.put("Barcode", product.getBarcode());
            newCart.put("UnitCost", product.getUnitPrice());

            rowID = db.update(
                    "tblCart",
                    newCart,
                    " ItemID=? and UnitName=?", new String[]{""+product.getItemID(), product.getUnitName()});

            Log.i("UpdateCart", "Entry Update" + rowID);


            Log.i("UpdateCardPrice", "Number fo Entry Deleted Successfully : "
                    + rowID);
        }
        catch (Exception e)
        {
            MessageUtils.showToast(context,""+e.toString());
        }
        return rowID;
    }
    /**
     * Sets state 1 on every stored payment account, after which an insertChangePayment sweep finds
     * no state-0 rows to delete.
     */
    public void resetPaymentStates() {
        try {
            ContentValues newCart = new ContentValues();
            newCart.put("state", 1);


   int numberOFEntriesUpdated = db.update("tblchangePayment", newCart, null, null);
   Log.d("DBProccess", "Entry Updated" + numberOFEntriesUpdated);
   }
   catch (Exception ex)
   {
   ex.printStackTrace();
   }


    }
    /**
     * Sets state 0 on cart rows whose ProductType is the text 'null'. This removes them from
     * getCartTotal and buildOrderJson until updateCartItemQuantity or markKiloItemsAsService sets
     * state 1 again.
     */
    public void resetCartStates() {
        try { ContentValues newCart = new ContentValues();
            newCart.put("state", 0);

            int numberOFEntriesUpdated = db.update("tblCart", newCart, "ProductType=?", new String[]{"null"});
            Log.d("DBProccess", "Entry Updated" + numberOFEntriesUpdated);
            Log.i("UpdateCartZ", numberOFEntriesUpdated + "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Marks top-level categories (ParentID 0) as state 0, so that a later insertCategory call with
     * a positive newCategory deletes the ones not written since.
     */
    public void resetCategoryStates() {
        Log.d("DBProccess", "UpdateNewCategory: Access");
        try {
            ContentValues newCart = new ContentValues();
            newCart.put("state", 0);
            int numberOFEntriesUpdated = db.update("tblCategories", newCart, "ParentID=?", new String[]{"0"});
            Log.d("DBProccess", "UpdateNewCategory: "+ numberOFEntriesUpdated);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Applies the same state-0 marking to the direct children of one parent only, leaving other
     * branches as they are.
     */
    public void resetCategoryBranch(int parentID) {
        try { Log.d("DBProccess", "UpdateNewCategoryBranch: Access");
            ContentValues newCart = new ContentValues();
            newCart.put("state", 0);

            int numberOFEntriesUpdated = db.update("tblCategories", newCart, "ParentID=?", new String[]{String.valueOf(parentID)});
            Log.d("DBProccess", "UpdateNewCategoryBranch: "+ numberOFEntriesUpdated);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the state of the first row for the item and unit: 1 when it counts in the order, 0
     * after resetCartStates. It also returns 0 when no row exists or the query fails, so a missing
     * row cannot be told apart from a reset one.
     */
    public int getCartItemState(String item_number, String unitName) {
        int state = 0;

        try {
            Log.i("cart", "Item_number " + item_number);

            try {

                Cursor rs = db.query("tblCart", null,
                        " ItemID=? and UnitName=?",
                        new String[] { item_number, unitName }, null, null, null);


                rs.moveToFirst();

                if (rs.isAfterLast() == false) {

                    state = rs.getInt(rs.getColumnIndex("state"));


                }

                return state;
            } catch (SQLException e) {

                return state;
            }
        }
        catch (Exception e)
        {
            return state;
        }
    }

    /**
     * Retypes cart rows whose unit equals the same fixed unit literal that buildOrderJson uses,
     * giving them a fixed ProductType literal and state 1. They then stop matching the 'null'
     * ProductType filter of getCartItemIds, countPendingCartItems and resetCartStates. Returns the
     * changed row count, or 0 on exceptions.
     */
    public int markKiloItemsAsService() {

        int rowID = 0;
        try {
            ContentValues newCart1 = new ContentValues();

            newCart1.put("state", 1);
            newCart1.put("ProductType", "اصناف خدمية");

            rowID=db.update("tblCart", newCart1, "UnitName=? ",
                    new String[]{"كيلو"});

            Log.i("TestUU", "Entry deleted" + rowID);
        }
        catch( NullPointerException e) {

            System.out.println("NullPointerException thrown!");

        }
        catch( RuntimeException e) {

        }
        catch (Exception e) {
            e.printStackTrace();

        }
        return rowID;

    }

    /**
     * Reads the first tblAccount row into a new Account. If the table is empty, rawCursor returns
     * null, or a numeric column does not parse, the exception is printed. The Account then holds
     * only the fields set before the failure, with the rest as a fresh Account has them.
     */
    public Account getAccount() {

        Account account = new Account();

        try {

        Log.e("cart", "after enable");
        Cursor c = rawCursor( "select * from  tblAccount");
        c.moveToFirst();
        account.setID(Integer.parseInt(c.getString(c.getColumnIndex("_id"))));

         account.setCustomerNumber(Integer.parseInt(c.getString(c.getColumnIndex("CustomerNumber"))));
         account.setAccountName(c.getString(c.getColumnIndex("CustomerName")));
         account.setPhone(c.getString(c.getColumnIndex("PhoneNumber")));
         account.setEmail(c.getString(c.getColumnIndex("Email")));
         account.setAddress(c.getString(c.getColumnIndex("Address")));
         account.setPassword(c.getString(c.getColumnIndex("Password")));


        if(!c.isClosed())
        {
            c.close();
        }
        Log.e("cart", "after set text");
        }
        catch (Exception ex)
        {
ex.printStackTrace();
        }

        return account;
    }

    /**
     * Updates every tblAccount row, since the update has no where clause; insertAccount keeps the
     * table to the single row it inserts. CustomerNumber is not changed. Returns true when at
     * least one row was updated and false for an empty table.
     */
    public Boolean updateAccount( String customerNumber, String customerName, String customerPhone, String customerEmail, String customerPassword,String customerAddress ) {

Boolean result=false;
        ContentValues valuesObject = new ContentValues();
        valuesObject.put("CustomerName", customerName);
        valuesObject.put("PhoneNumber", customerPhone);
        valuesObject.put("Address", customerAddress);
        valuesObject.put("Email", customerEmail);
        valuesObject.put("Password", customerPassword);

            int numberOFEntriesUpdated = db.update("tblAccount",
                    valuesObject,
                    null, null);
            Log.d("DBProccess", "Entry update " + numberOFEntriesUpdated);

      if (numberOFEntriesUpdated >0)
        {
            result=true;
        }
        return result;
    }

    /**
     * Empties tblAccount and returns the number of rows removed, or 0 if the delete throws.
     */
    public int deleteAccounts() {
        int numberOFEntriesDeleted=0;
        try {
            numberOFEntriesDeleted = db.delete("tblAccount", null, null);
            Log.d("DBProccess", " numberOFEntriesDeleted" + numberOFEntriesDeleted);
        }catch (Exception ex){
        }
        return numberOFEntriesDeleted;
    }

    /**
     * Replaces the stored account. The table is emptied first, so if the insert then fails (rowId
     * -1) no account remains and false is returned.
     */
    public Boolean insertAccount( int id, int customerNumber, String customerName, String customerPhone, String customerAddress, String customerEmail, String customerPassword ) {
deleteAccounts();
        Log.i("php", " insertNewAccount ");
        Log.i("php", " number= " + customerNumber);
        Boolean inserted = false;
        ContentValues valuesObject = new ContentValues();
        valuesObject.put("_id", id);
        valuesObject.put("CustomerNumber", customerNumber);

        valuesObject.put("CustomerName", customerName);
        valuesObject.put("PhoneNumber", customerPhone);
        valuesObject.put("Address", customerAddress);
        valuesObject.put("Email", customerEmail);
        valuesObject.put("Password", customerPassword);

        long rowId = 0;
        rowId = db.insert("tblAccount", null, valuesObject);

        Log.i("php", " Insertes " + rowId);
        if (rowId > 0) {

            inserted = true;

        }
        return inserted;
    }

    /**
     * Keeps a single session row holding sessionId by clearing tableSession before inserting.
     * Returns true only when insert gives a positive row id.
     */
    public Boolean insertSession( int sessionId) {
        deleteSession();
        Log.i("insertSession", " insertNewAccount ");

        Boolean inserted = false;
        ContentValues valuesObject = new ContentValues();
        valuesObject.put("id", sessionId);


        long rowId = 0;
        rowId = db.insert("tableSession", null, valuesObject);

        Log.i("insertSession", " Insertes " + rowId);
        if (rowId > 0) {

            inserted = true;

        }
        return inserted;
    }

    /**
     * Removes every session row and returns the count, or 0 if the delete throws; insertSession
     * calls it first.
     */
    public int deleteSession() {
        int numberOFEntriesDeleted=0;
        try {
            numberOFEntriesDeleted = db.delete("tableSession", null, null);
            Log.d("DBProccess", " numberOFEntriesDeleted" + numberOFEntriesDeleted);
        }catch (Exception ex){
        }
        return numberOFEntriesDeleted;
    }

    /**
     * Parses the id of the first tableSession row. With no row, moveToFirst fails and getString
     * throws, which is caught, so 0 is returned; getSessionId therefore gives 0 both for no
     * session and for a failure.
     */
    public int getSessionId() {

        int sessionId = 0;

        try {

            Log.e("cart", "after enable");
            Cursor c = rawCursor( "select * from tableSession");
            c.moveToFirst();
            sessionId =Integer.parseInt(c.getString(c.getColumnIndex("id")));


            if(!c.isClosed())
            {
                c.close();
            }
            Log.e("session", "after set text "+sessionId);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return sessionId;
    }

}
