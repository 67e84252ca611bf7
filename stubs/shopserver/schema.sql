-- Tables and views of the shop's server stand-in (H2, MODE=MSSQLServer, schema dbo).
-- The app's own SQL (sent through GetList) names tblGroups, tblGroupsItems, tblPOS_Offers,
-- vewPOS_OffersDetailsAndroid, vewPOS_ItemsBarcodesAndroid, tblPOS_ItemsBarcodes,
-- vewPOS_ItemsWeightAndroid, tblInv_ItemsUnits, tblInv_AlternativeItems, vewPOS_SalesInvoiceDetails,
-- tblPOS_SalesInvoice, tblInv_CustomersOrdersAndroid, vewInv_CustomersOrdersDetailsAndroid and
-- tblAndroidCustomers; the rest is what the server's own paths keep.
-- Group ids and item ids are kept apart (groups from 100), since tblGroupsItems links a group to
-- its subgroups and to its items alike.

CREATE TABLE tblGroups (
    ID INT PRIMARY KEY,
    GroupName NVARCHAR(200) NOT NULL,
    GroupSourceID INT NOT NULL          -- 9: main groups shown in the app, 7: subgroups
);

CREATE TABLE tblGroupsItems (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    GroupID INT NOT NULL,
    ItemID INT NOT NULL                 -- an item, or a subgroup of GroupID
);

CREATE TABLE tblInv_Items (
    ID INT PRIMARY KEY,
    ItemName NVARCHAR(200) NOT NULL,
    ItemImageURL NVARCHAR(300),
    ItemType NVARCHAR(100),             -- 'اصناف خدمية' for items sold by weight
    typeItems INT NOT NULL DEFAULT 1,   -- 1 ordinary, 2 sold by weight
    ISStop INT NOT NULL DEFAULT 0,
    StockQuantity DECIMAL(18,3) NOT NULL DEFAULT 0   -- in the item's smallest unit
);

CREATE TABLE tblInv_Units (
    ID INT PRIMARY KEY,
    UnitName NVARCHAR(50) NOT NULL
);

CREATE TABLE tblInv_ItemsUnits (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    ItemID INT NOT NULL,
    UnitID INT NOT NULL,
    ExchangeFactor DECIMAL(18,3) NOT NULL,
    UnitPrice DECIMAL(18,2) NOT NULL
);

CREATE TABLE tblPOS_ItemsBarcodes (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    ItemID INT NOT NULL,
    UnitID INT NOT NULL,
    Barcode NVARCHAR(50) NOT NULL
);

CREATE TABLE tblInv_AlternativeItems (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    ItemID INT NOT NULL,
    AlternativeItemID INT NOT NULL
);

CREATE TABLE tblPOS_SalesInvoice (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    InvoiceDate TIMESTAMP NOT NULL,
    IsPaid INT NOT NULL DEFAULT 0
);

CREATE TABLE tblPOS_SalesInvoiceDetails (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    ParentID INT NOT NULL,
    ItemID INT NOT NULL,
    UnitID INT NOT NULL,
    Quantity DECIMAL(18,3) NOT NULL,
    UnitPrice DECIMAL(18,2) NOT NULL
);

CREATE TABLE tblPOS_Offers (
    ID INT PRIMARY KEY,
    Notes NVARCHAR(200) NOT NULL,       -- offers for the app carry the word 'اندرويد'
    IsActive INT NOT NULL DEFAULT 1
);

CREATE TABLE tblPOS_OffersDetails (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    ParentID INT NOT NULL,
    ItemID INT NOT NULL,
    UnitID INT NOT NULL,
    OfferUnitPrice DECIMAL(18,2) NOT NULL,
    Description NVARCHAR(300)
);

CREATE TABLE tblAndroidCustomers (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    FullName NVARCHAR(200) NOT NULL,
    PhoneNumber NVARCHAR(20) NOT NULL,  -- digits, no leading zeros
    Password NVARCHAR(64) NOT NULL,     -- lower-case hex SHA-256 of the UTF-8 password
    DeviceID NVARCHAR(200),
    EnterTime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE tblAndroidSessions (
    ID INT IDENTITY(1000,1) PRIMARY KEY,
    CustomerID INT NOT NULL,
    DeviceID NVARCHAR(200),
    EnterTime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,
    IsActive INT NOT NULL DEFAULT 1
);

CREATE TABLE tblActivationCodes (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    PhoneNumber NVARCHAR(20) NOT NULL,
    DeviceID NVARCHAR(200),
    Code NVARCHAR(10) NOT NULL,
    EnterTime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,
    IsVerified INT NOT NULL DEFAULT 0,  -- set by Check_ActivationCode
    IsUsed INT NOT NULL DEFAULT 0       -- set when a verified code opens an account or resets a password
);

CREATE TABLE tblSettings (
    SettingName NVARCHAR(100) PRIMARY KEY,
    SettingValue NVARCHAR(300)
);

CREATE TABLE tblAccountsBank (
    ID INT PRIMARY KEY,
    BankName NVARCHAR(100) NOT NULL,
    AccountName NVARCHAR(200) NOT NULL,
    AccountNumber NVARCHAR(50) NOT NULL
);

CREATE TABLE tblCustomerCards (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    CardNumber NVARCHAR(50) NOT NULL,
    CardPassword NVARCHAR(64) NOT NULL, -- lower-case hex SHA-256
    CustomerName NVARCHAR(200),
    Balance DECIMAL(18,2) NOT NULL DEFAULT 0
);

CREATE TABLE tblEmpDeliveryService (
    ID INT PRIMARY KEY,
    FullName NVARCHAR(200) NOT NULL,
    PhoneNumber NVARCHAR(20) NOT NULL,
    CustomerID INT,                     -- the employee's account in tblAndroidCustomers
    IsAdminDelivery INT NOT NULL DEFAULT 0,
    IsActive INT NOT NULL DEFAULT 1
);

CREATE TABLE tblInv_CustomersOrdersAndroid (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    CustomerID INT NOT NULL,
    OrderStatus NVARCHAR(50) NOT NULL,
    Total DECIMAL(18,2) NOT NULL,
    CostDelivery DECIMAL(18,2) NOT NULL DEFAULT 0,
    EnterTime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,
    DeliveryMethod INT,                 -- 1 pick-up, 2 home delivery
    PaymentMethod INT,                  -- 2 store card, 3 bank transfer, other: on delivery
    CustomerAddress NVARCHAR(300),
    Latitude DOUBLE,
    Longitude DOUBLE,
    SpaceKM DECIMAL(18,2),
    Notes NVARCHAR(500),
    BankAccountID INT,
    ChangeNumber NVARCHAR(100),
    CardNumber NVARCHAR(50),
    DeliveryTime NVARCHAR(100),
    DeliveryEmpID INT,
    Evaluate NVARCHAR(1000)
);

CREATE TABLE tblInv_CustomersOrdersDetailsAndroid (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    ParentID INT NOT NULL,
    ItemID INT,
    ItemName NVARCHAR(200),
    UnitName NVARCHAR(50),
    Quantity DECIMAL(18,3) NOT NULL,
    UnitPrice DECIMAL(18,2) NOT NULL,
    Barcode NVARCHAR(50),
    ItemType NVARCHAR(100)
);

CREATE TABLE tblTraceLocationOrder (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    OrderID INT NOT NULL,
    Latitude DOUBLE,
    Longitude DOUBLE,
    AddressMap NVARCHAR(300),
    DetialAddress NVARCHAR(300),
    EnterTime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE tblSeggustionAndProblem (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    CustomerID INT,
    UserName NVARCHAR(200),
    Email NVARCHAR(200),
    PhoneNumber NVARCHAR(50),
    SeggustOrProblem NVARCHAR(2000),
    EnterTime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE tblPushMessages (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    SendTo NVARCHAR(200),
    Title NVARCHAR(300),
    Message NVARCHAR(1000),
    OrderID NVARCHAR(50),
    Body NVARCHAR(4000),
    EnterTime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE tblPOS_Proushor (
    ID INT IDENTITY(1,1) PRIMARY KEY,
    ImageName NVARCHAR(200) NOT NULL,   -- served by /api/product/getImageProushor/{name}
    Title NVARCHAR(200)
);

-- Every unit and barcode of every item, with its price and the item's data.
CREATE VIEW vewPOS_ItemsBarcodesAndroid AS
SELECT b.ID, b.ItemID, b.UnitID, u.UnitName, iu.UnitPrice, iu.ExchangeFactor, b.Barcode, i.ItemName,
       i.ItemImageURL, i.ItemType, i.typeItems, i.ISStop
FROM tblPOS_ItemsBarcodes b
JOIN tblInv_Items i ON i.ID = b.ItemID
JOIN tblInv_Units u ON u.ID = b.UnitID
JOIN tblInv_ItemsUnits iu ON iu.ItemID = b.ItemID AND iu.UnitID = b.UnitID;

-- The same rows, as the app reads them for items that may be sold by weight.
CREATE VIEW vewPOS_ItemsWeightAndroid AS
SELECT ID, ItemID, UnitID, UnitName, UnitPrice, ExchangeFactor, Barcode, ItemName, ItemImageURL,
       ItemType, typeItems, ISStop
FROM vewPOS_ItemsBarcodesAndroid;

CREATE VIEW vewPOS_SalesInvoiceDetails AS
SELECT d.ID, d.ParentID, d.ItemID, i.ItemName AS [اسم الصنف], u.UnitName AS [الوحدة],
       d.Quantity AS [الكمية], d.UnitPrice AS [السعر], d.Quantity * d.UnitPrice AS [الاجمالي]
FROM tblPOS_SalesInvoiceDetails d
JOIN tblInv_Items i ON i.ID = d.ItemID
JOIN tblInv_Units u ON u.ID = d.UnitID;

-- Lines of the active offers, with the price before the offer and the unit's latest barcode.
CREATE VIEW vewPOS_OffersDetailsAndroid AS
SELECT d.ID, d.ParentID, d.ItemID, i.ItemName, d.Description, d.OfferUnitPrice,
       iu.UnitPrice AS PreOfferUnitPrice, i.ItemImageURL, d.UnitID, u.UnitName,
       (SELECT MAX(b.Barcode) FROM tblPOS_ItemsBarcodes b
         WHERE b.ID = (SELECT MAX(b2.ID) FROM tblPOS_ItemsBarcodes b2 WHERE b2.ItemID = d.ItemID AND b2.UnitID = d.UnitID)) AS Barcode,
       iu.ExchangeFactor
FROM tblPOS_OffersDetails d
JOIN tblPOS_Offers o ON o.ID = d.ParentID AND o.IsActive = 1
JOIN tblInv_Items i ON i.ID = d.ItemID
JOIN tblInv_Units u ON u.ID = d.UnitID
JOIN tblInv_ItemsUnits iu ON iu.ItemID = d.ItemID AND iu.UnitID = d.UnitID;

CREATE VIEW vewInv_CustomersOrdersDetailsAndroid AS
SELECT d.ID, d.ParentID, d.ItemID, d.ItemName, d.UnitName, d.Quantity, d.UnitPrice,
       d.Quantity * d.UnitPrice AS SubTotal,
       COALESCE(i.ItemImageURL, 'photo/ItemImage0.jpg') AS ItemImageURL, d.Barcode,
       COALESCE(i.ItemType, d.ItemType) AS ItemType
FROM tblInv_CustomersOrdersDetailsAndroid d
LEFT JOIN tblInv_Items i ON i.ID = d.ItemID;
