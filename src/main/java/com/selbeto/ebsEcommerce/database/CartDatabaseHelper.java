/*
 * SQLiteOpenHelper for the app's local store. On first open onCreate builds twenty tables; on a
 * version increase onUpgrade either deletes a database file by a fixed name or drops every user
 * table and runs onCreate again. The file name and version come from the constructor, and the
 * stored context is used only for that delete. SQLiteOpenHelper runs both callbacks inside a
 * transaction, so one failing statement rolls back the whole step.
 */
package com.selbeto.ebsEcommerce.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CartDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Kept only so onUpgrade can call deleteDatabase.
     */
    Context context;

    public CartDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("cart", "TABLE CLREATED");
        // Column types follow SQLite affinity: NUMERIC keeps 2 as an integer and 2.5 as a real,
        // and Text, TEXT and text name the same type, so case does not matter.
        db.execSQL("create table tblCart( _id integer primary key autoincrement,"
                + "state  integer,"
                + "ItemID Text,"
                + "Barcode TEXT,"
                + "ItemName Text, "
                + "Quantity NUMERIC,"
                + "UnitCost NUMERIC,"
                + "Total NUMERIC,"
                + "ItemImage Text,"
                + "UnitName Text,"
                + "ExchangeFactor  integer,"
                + "ProductType Text); ");

        db.execSQL("create table tblCategories( _id integer primary key autoincrement ,"
                + "CategoryNumber INTEGER, "
                + " text,"
                + "CategoryName  TEXT,"
                + "state  integer,"
                + "CategoryImage  TEXT,"
                + "CategoryType  TEXT ,"
                + "SuperID integer,"
                + "ParentID integer); ");

        db.execSQL("create table tblItems( _id integer primary key autoincrement,"
                + "barcode text,"
                + "CategoryID INTEGER,"
                + "ItemID INTEGER, "
                + " text,"
                + "ItemName  TEXT,"
                + "UnitName TEXT,"
                + "UnitPrice  NUMERIC,"
                + "Description TEXT,"
                + "EnterDate INTEGER,"
                + "ItemImageURL TEXT,"
                + "ExchangeFactor  integer,"
                + "state  integer, "
                + "SuperID  integer); ");

        // _id here is integer primary key without autoincrement, so it aliases the rowid: an
        // insert without an id gets one above the current largest, and an id freed by deleting the
        // last row can be handed out again.
        db.execSQL("create table tblAccount( _id integer primary key  ,"
                + "CustomerNumber INTEGER,"
                + "CustomerName  text,"
                + "PhoneNumber INTEGER,"
                + "Address text,"
                + "Email text, "
                + "Password text); ");

        // AUTOINCREMENT tables record their highest id in sqlite_sequence, so ids are not reused
        // after deletes; that internal table cannot be dropped, which is why onUpgrade leaves it
        // out.
        db.execSQL("create table tblOffers( _id integer primary key autoincrement,"
                + "ItemID  INTEGER,"
                + "OldPrice REAL,"
                + "NewPrice REAL); ");

        db.execSQL("create table tblNews( _id integer primary key autoincrement,"
                + "Title  Text,"
                + "Description Text,"
                + "Date Text); ");

        db.execSQL("create table tblOrder( _id integer primary key autoincrement,"
                + "OrderNumber  INTEGER,"
                + "AccountNumber  INTEGER ,"
                + "Method TEXT,"
                + "Total REAL,"
                + "Date text,"
                + "Notes TEXT); "
        );

        // Double is not an SQLite type keyword but contains DOUB, so UnitPrice gets REAL affinity
        // like SubTotal.
        db.execSQL("create table tblOrderDetail( _id integer primary key autoincrement,"
                + "OrderID  INTEGER,"
                + "ItemID INTEGER,"
                + "UnitPrice Double, "
                + " Quantity  INTEGER,"
                + "SubTotal REAL); ");

        db.execSQL("create table tblQuestionnair( _id integer primary key autoincrement,"
                + "Section  Text,"
                + "Question Text,"
                + "Answer Text); ");

        db.execSQL("create table tblQuestions( _id integer primary key autoincrement,"
                + "QuestionNumber integer,"
                + "QuestionTitle Text); ");


        db.execSQL("create table tblAddress( id INTEGER  primary key autoincrement,"
                + "TypeAddress  Text,"
                + "Address  Text ,"
                + "DetailAddress Text,"
                + "mapAddress Text,"
                + "Latitude Text,"
                + "Longitude Text,"
                + "SpaceKM Text); "
        );

        db.execSQL("create table tblchangePayment( id integer primary key  ,"
                + "AccountName  Text,"
                + "AccountNumber  Text,"
                + "AccountID  Text,"
                + "BankName  Text ,"
                + "state Integer); "
        );

        db.execSQL("create table tableSession( id integer primary key  );");


        db.execSQL("create table tblFavorte( ID integer primary key autoincrement,"
                + "ItemID  integer," +
                "Barcode TEXT," +
                "ItemName TEXT," +
                "UnitPrice  NUMERIC, " +
                "UnitName TEXT,"
                + "state  integer,"
                + "ItemImage  TEXT,"
                + "ProductType  TEXT ,"
                + "SuperID integer); ");

        db.execSQL("create table tblSuggestion( ID integer primary key ,"
                + "GroupName text, "
                + " text,"
                + "state  integer,"
                + "CategoryImage  TEXT); ");


        db.execSQL("create table tblOfferCompany( ID integer primary key ,"
                + "CompanyName TEXT,"
                + "state  integer); ");

        db.execSQL("create table tblSuper( ID integer primary key ,"
                + "SuperName TEXT ,"
                + "Name TEXT , "
                + "state  integer ,"
                + "SuperAddress TEXT ,"
                + "Latitude TEXT ,"
                + "Longitude TEXT ,"
                + "PhoneCustomerSservice TEXT,"
                + "PhoneDeliveryService TEXT,"
                + "PhoneWhatsApp TEXT,"
                + "PageYoutube TEXT,"
                + "PageFacebook TEXT,"
                + "PageTwitter TEXT,"
                + "SuperLogo TEXT,"
                + "NOTE TEXT,"
                + "self TEXT  , "
                + "PortAPI  integer , "
                + "Port_Host  integer); ");

        // SuperID is NOT NULL and UNIQUE, so each super has at most one row; a second insert with
        // the same SuperID fails with a constraint error instead of adding a duplicate.
        db.execSQL("create table tblAccountSupers( ID integer primary key autoincrement ,"
                + "SuperName TEXT ,"
                + "SuperID integer NOT NULL UNIQUE , "
                + "state  integer ,"
                + "ClientID integer ,"
                + "SessionID integer ); ");

        // UnitPrice is declared integer here, so a price such as 2.5 stays real but 3.0 is stored
        // as 3.
        db.execSQL("create table tblSimilarItems( ID integer primary key ,"
                + "ProductType TEXT ,"
                + "ItemName TEXT , "
                + "state  integer ,"
                + "UnitName TEXT ,"
                + "UnitPrice integer ,"
                + "Barcode TEXT ,"
                + "ExchangeFactor integer,"
                + "ItemID integer,"
                + "ItemImageURL TEXT,"
                + "ParentItemID TEXT,"
                + "NOTE TEXT ); ");

        // Same columns and types as tblSimilarItems.
        db.execSQL("create table tblDetailsItems( ID integer primary key ,"
                + "ProductType TEXT ,"
                + "ItemName TEXT , "
                + "state  integer ,"
                + "UnitName TEXT ,"
                + "UnitPrice integer ,"
                + "Barcode TEXT ,"
                + "ExchangeFactor integer,"
                + "ItemID integer,"
                + "ItemImageURL TEXT,"
                + "ParentItemID TEXT,"
                + "NOTE TEXT ); ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Example: stored version 1 and helper built with 2, so the condition holds and the file
        // delete is tried first.
        if(oldVersion  < newVersion){
            // deleteDatabase removes the named file with its journal and returns false when there
            // is no such file, which sends control to the drop-and-recreate branch.
            if ( context.deleteDatabase("Taibah1.db") ){
                Log.i("MYTRACER", "Database Deleted....");
                // IF EXISTS keeps this from failing when no TEMPLATE table exists; this branch
                // does not call onCreate.
                db.execSQL("DROP TABLE IF EXISTS " + "TEMPLATE");
            } else {
                // Runs only when the delete fails; the old tables are dropped first, since
                // onCreate's statements have no IF NOT EXISTS.
                Cursor tables = db.rawQuery("select name from sqlite_master where type='table' and name not in ('android_metadata','sqlite_sequence')", null);
                while (tables.moveToNext())
                    db.execSQL("DROP TABLE IF EXISTS " + tables.getString(0));
                tables.close();
                onCreate(db);

            }

        }
        // Logged on every call, whichever branch ran.
        Log.i("MYTRACER", "Database Not Deleted..");

        Log.w("TaskDBAdapter", "Upgrading from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
}
}
