package dataaccess;

/**
 * Read, save and delete take no dao, so they rely on state the implementation holds between
 * createConnection and releaseConnection, and createConnection has to come first. The
 * WithinTransaction methods leave the transaction open: start it with startTransaction and end it
 * with commit, or with rollback on a DatabaseException, or their changes stay pending.
 */
public interface DataAccess {
    
    /**
     * Method to create a connection to the desired database
     * 
     * @param dao
     * @throws DatabaseException
     */
    public void createConnection(Dao dao) throws DatabaseException;
    
    /**
     * Method to release a connection to the desired database
     * 
     * @throws DatabaseException
     */
    public void releaseConnection() throws DatabaseException;
    
    /**
     * Method to start a transactional execution
     * 
     * @throws DatabaseException
     */
    public void startTransaction() throws DatabaseException;
    
    /**
     * Committing a transaction
     * 
     * @throws DatabaseException
     */
    public void commit() throws DatabaseException;
    
    /**
     * Rollback of a transaction
     * 
     * @throws DatabaseException
     */
    public void rollback() throws DatabaseException;
    
    /**
     * Read data from the database
     *
     * @throws DatabaseException
     */
    public void read() throws DatabaseException;
    
    /**
     * Save data to a database
     * 
     * @return id of the saved data
     * @throws DatabaseException
     */
    public Integer save() throws DatabaseException;
    
    /**
     * Delete data from the database
     * 
     * @return id of the deleted data
     * @throws DatabaseException
     */
    public Integer delete() throws DatabaseException;
    
    /**
     * Save data to a database without committing the transaction
     * 
     * @return id of the saved data
     * @throws DatabaseException
     */
    public Integer saveWithinTransaction(Dao dao) throws DatabaseException;
    
    /**
     * Delete data from a database without committing the transaction
     * 
     * @return id of the deleted data
     * @throws DatabaseException
     */
    public Integer deleteWithinTransaction(Dao dao) throws DatabaseException;
    
    /**
     * Read data from a database for the given dao
     * 
     * @throws DatabaseException
     */
    public void atomicRead(Dao dao) throws DatabaseException;
}
