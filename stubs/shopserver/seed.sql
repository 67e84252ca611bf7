-- Seed data of the shop's server stand-in (run after schema.sql).
-- Accounts: customer 1  phone 777123456, password 1234, device device-0001
--           customer 5  phone 771593995, password 1234, device device-0005 (delivery employee 1)
-- Store cards: 100200300 / 4321 (balance 50000), 100200301 / 1111 (balance 0)

INSERT INTO tblSettings (SettingName, SettingValue) VALUES
 ('KiloPriceDelivery', '100'),
 ('AndroidsCustomersMaximumCount', '50'),
 ('AppPackage', 'com.selbeto.ebsEcommerce'),
 ('AppName', 'EBS Ecommerce'),
 ('AppVersion', '1.0'),
 ('AppUpdated', 'March 1, 2021');

INSERT INTO tblInv_Units (ID, UnitName) VALUES
 (1, 'كيس'), (2, 'كرتون'), (3, 'حبة'), (4, 'علبة'), (5, 'كيلو');

-- Main groups (GroupSourceID 9, named with 'اندرويد') and their subgroups (GroupSourceID 7).
INSERT INTO tblGroups (ID, GroupName, GroupSourceID) VALUES
 (100, 'مواد غذائية اندرويد', 9),
 (101, 'منظفات اندرويد', 9),
 (102, 'خضروات مجموعة اصناف خدمية اندرويد', 9),
 (110, 'أرز وسكر', 7),
 (111, 'زيوت', 7),
 (112, 'معلبات وألبان', 7),
 (113, 'منظفات الغسيل', 7),
 (114, 'خضروات طازجة', 7);

INSERT INTO tblInv_Items (ID, ItemName, ItemImageURL, ItemType, typeItems, ISStop, StockQuantity) VALUES
 (1,  'أرز بسمتي 5 كيلو',     'photo/ItemImage1.jpg',  'اصناف مخزنية', 1, 0, 120),
 (2,  'سكر أبيض 10 كيلو',     'photo/ItemImage2.jpg',  'اصناف مخزنية', 1, 0, 80),
 (3,  'زيت طبخ 1.5 لتر',      'photo/ItemImage3.jpg',  'اصناف مخزنية', 1, 0, 240),
 (4,  'زيت زيتون 500 مل',     'photo/ItemImage4.jpg',  'اصناف مخزنية', 1, 0, 60),
 (5,  'فول معلب',             'photo/ItemImage5.jpg',  'اصناف مخزنية', 1, 0, 480),
 (6,  'تونة',                 'photo/ItemImage6.jpg',  'اصناف مخزنية', 1, 0, 300),
 (7,  'حليب مجفف 900 جرام',   'photo/ItemImage7.jpg',  'اصناف مخزنية', 1, 0, 90),
 (8,  'مسحوق غسيل 3 كيلو',    'photo/ItemImage8.jpg',  'اصناف مخزنية', 1, 0, 70),
 (9,  'سائل جلي 1 لتر',       'photo/ItemImage9.jpg',  'اصناف مخزنية', 1, 0, 150),
 (10, 'معطر أرضيات',          'photo/ItemImage10.jpg', 'اصناف مخزنية', 1, 1, 0),
 (11, 'طماطم',                'photo/ItemImage11.jpg', 'اصناف خدمية',  2, 0, 200),
 (12, 'بطاطس',                'photo/ItemImage12.jpg', 'اصناف خدمية',  2, 0, 350);

-- Links: main group -> subgroup, subgroup -> item.
INSERT INTO tblGroupsItems (GroupID, ItemID) VALUES
 (100, 110), (100, 111), (100, 112), (101, 113), (102, 114),
 (110, 1), (110, 2), (111, 3), (111, 4), (112, 5), (112, 6), (112, 7),
 (113, 8), (113, 9), (113, 10), (114, 11), (114, 12);

INSERT INTO tblInv_ItemsUnits (ItemID, UnitID, ExchangeFactor, UnitPrice) VALUES
 (1, 1, 1, 6500), (1, 2, 4, 25000),
 (2, 1, 1, 9000),
 (3, 3, 1, 2200), (3, 2, 12, 25000),
 (4, 3, 1, 3500),
 (5, 4, 1, 450),  (5, 2, 24, 10000),
 (6, 4, 1, 900),  (6, 2, 48, 41000),
 (7, 4, 1, 5200),
 (8, 1, 1, 4800),
 (9, 3, 1, 1200),
 (10, 3, 1, 1500),
 (11, 5, 1, 800),
 (12, 5, 1, 600);

-- Item 1's bag has an older barcode too; the app reads the latest (MAX(ID)) per item and unit.
INSERT INTO tblPOS_ItemsBarcodes (ItemID, UnitID, Barcode) VALUES
 (1, 1, '6281000000011'),
 (1, 1, '6281000000012'), (1, 2, '6281000000029'),
 (2, 1, '6281000000036'),
 (3, 3, '6281000000043'), (3, 2, '6281000000050'),
 (4, 3, '6281000000067'),
 (5, 4, '6281000000074'), (5, 2, '6281000000081'),
 (6, 4, '6281000000098'), (6, 2, '6281000000104'),
 (7, 4, '6281000000111'),
 (8, 1, '6281000000128'),
 (9, 3, '6281000000135'),
 (10, 3, '6281000000142'),
 (11, 5, '2000000000114'),
 (12, 5, '2000000000121');

INSERT INTO tblInv_AlternativeItems (ItemID, AlternativeItemID) VALUES
 (1, 2), (3, 4), (4, 3), (5, 6), (6, 5), (8, 9), (11, 12), (12, 11);

-- Shop sales (the top sellers are read from the paid invoices).
INSERT INTO tblPOS_SalesInvoice (ID, InvoiceDate, IsPaid) VALUES
 (1, TIMESTAMP '2021-02-01 10:15:00', 1),
 (2, TIMESTAMP '2021-02-02 12:40:00', 1),
 (3, TIMESTAMP '2021-02-03 18:05:00', 1),
 (4, TIMESTAMP '2021-02-04 09:30:00', 0);

INSERT INTO tblPOS_SalesInvoiceDetails (ParentID, ItemID, UnitID, Quantity, UnitPrice) VALUES
 (1, 1, 1, 2, 6500), (1, 3, 3, 3, 2200), (1, 11, 5, 1.5, 800),
 (2, 1, 1, 1, 6500), (2, 3, 3, 1, 2200), (2, 6, 4, 4, 900), (2, 8, 1, 1, 4800),
 (3, 1, 1, 1, 6500), (3, 6, 4, 2, 900), (3, 7, 4, 1, 5200), (3, 11, 5, 0.5, 800),
 (4, 2, 1, 5, 9000), (4, 4, 3, 5, 3500);

INSERT INTO tblPOS_Offers (ID, Notes, IsActive) VALUES
 (1, 'عروض الأسبوع اندرويد', 1),
 (2, 'عروض المنظفات اندرويد', 1),
 (3, 'عروض المعرض', 1),
 (4, 'عروض منتهية اندرويد', 0);

INSERT INTO tblPOS_OffersDetails (ParentID, ItemID, UnitID, OfferUnitPrice, Description) VALUES
 (1, 1, 1, 6000, 'خصم على الأرز'),
 (1, 3, 3, 2000, 'خصم على الزيت'),
 (1, 6, 2, 38000, 'كرتون تونة بسعر خاص'),
 (2, 8, 1, 4300, 'خصم على مسحوق الغسيل'),
 (3, 5, 4, 400, 'عرض المعرض'),
 (4, 7, 4, 5000, 'عرض انتهى');

INSERT INTO tblAccountsBank (ID, BankName, AccountName, AccountNumber) VALUES
 (1, 'بنك الكريمي', 'متجر سلبتو', '3001234567'),
 (2, 'بنك التضامن', 'متجر سلبتو', '4007654321');

INSERT INTO tblCustomerCards (CardNumber, CardPassword, CustomerName, Balance) VALUES
 ('100200300', RAWTOHEX(HASH('SHA-256', '4321')), 'محمد صالح', 50000),
 ('100200301', RAWTOHEX(HASH('SHA-256', '1111')), 'علي حسن', 0);

INSERT INTO tblAndroidCustomers (ID, FullName, PhoneNumber, Password, DeviceID, EnterTime) VALUES
 (1, 'محمد صالح', '777123456', RAWTOHEX(HASH('SHA-256', '1234')), 'device-0001', TIMESTAMP '2021-01-10 09:00:00'),
 (5, 'سالم التوصيل', '771593995', RAWTOHEX(HASH('SHA-256', '1234')), 'device-0005', TIMESTAMP '2021-01-12 09:00:00');
ALTER TABLE tblAndroidCustomers ALTER COLUMN ID RESTART WITH 6;

INSERT INTO tblEmpDeliveryService (ID, FullName, PhoneNumber, CustomerID, IsAdminDelivery, IsActive) VALUES
 (1, 'سالم التوصيل', '771593995', 5, 0, 1);

-- Earlier orders of customer 1.
INSERT INTO tblInv_CustomersOrdersAndroid (ID, CustomerID, OrderStatus, Total, CostDelivery, EnterTime, DeliveryMethod,
        PaymentMethod, CustomerAddress, Latitude, Longitude, SpaceKM, Notes, BankAccountID, ChangeNumber, CardNumber,
        DeliveryTime, DeliveryEmpID) VALUES
 (10, 1, 'تم الاستلام', 15500, 300, TIMESTAMP '2021-02-10 11:00:00', 2, 1, 'صنعاء - شارع حدة', 15.3280, 44.1900, 3, '', NULL, '', NULL, 'صباحا', 1),
 (11, 1, 'جديد', 5200, 0, TIMESTAMP '2021-02-15 16:30:00', 1, 3, 'NoAddrss', NULL, NULL, 0, '', 1, '778899', NULL, 'مساء', NULL),
 (12, 1, 'قيد التوصيل', 9200, 400, TIMESTAMP '2021-02-20 13:45:00', 2, 1, 'صنعاء - شارع الزبيري', 15.3450, 44.2010, 4, '', NULL, '', NULL, 'ظهرا', 1);
ALTER TABLE tblInv_CustomersOrdersAndroid ALTER COLUMN ID RESTART WITH 13;

INSERT INTO tblInv_CustomersOrdersDetailsAndroid (ParentID, ItemID, ItemName, UnitName, Quantity, UnitPrice, Barcode, ItemType) VALUES
 (10, 1, 'أرز بسمتي 5 كيلو', 'كيس', 2, 6500, '6281000000012', 'اصناف مخزنية'),
 (10, 3, 'زيت طبخ 1.5 لتر', 'حبة', 1, 2200, '6281000000043', 'اصناف مخزنية'),
 (11, 7, 'حليب مجفف 900 جرام', 'علبة', 1, 5200, '6281000000111', 'اصناف مخزنية'),
 (12, 8, 'مسحوق غسيل 3 كيلو', 'كيس', 1, 4800, '6281000000128', 'اصناف مخزنية'),
 (12, 11, 'طماطم', 'كيلو', 0.5, 800, '2000000000114', 'اصناف خدمية'),
 (12, 6, 'تونة', 'علبة', 4, 900, '6281000000098', 'اصناف مخزنية');

INSERT INTO tblPOS_Proushor (ImageName, Title) VALUES
 ('brochure1.jpg', 'عروض الأسبوع');
