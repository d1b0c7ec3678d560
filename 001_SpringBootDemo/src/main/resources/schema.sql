CREATE TABLE IF NOT EXISTS Tbl_ignoredWarnings (
    UserId VARCHAR(100),
    ServiceId INT,
    TransactionId VARCHAR(100),
    AppTimeStamp VARCHAR(100),
    Warning VARCHAR(4000)
);
