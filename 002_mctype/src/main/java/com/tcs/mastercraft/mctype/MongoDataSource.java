/*
 * Holds one process-wide MongoDB connection. getInstance lazily creates the single instance, whose
 * constructor opens a JNDI initial context. getMongoDatabase(String) looks up a connection URI
 * under the given JNDI name, connects, and caches the DB and client in static fields. Later calls
 * return the cached DB whatever name they pass, and the static getters return null until a first
 * lookup succeeds.
 */
package com.tcs.mastercraft.mctype;

import com.mongodb.DB;
import com.mongodb.Mongo;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.net.UnknownHostException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class MongoDataSource {

	private Context initalContext;

	private static MongoDataSource mongoDataSource = null;

	private static DB mongoDatabase = null;
	private static MongoClient mongoClient = null;

	public static DB getMongoDatabase() {
		return mongoDatabase;
	}

	public static void setMongoDatabase(DB mongoDatabase) {
		MongoDataSource.mongoDatabase = mongoDatabase;
	}

	protected MongoDataSource() {
		try {
			initalContext = new InitialContext();
		} catch (NamingException ex) {
			// A naming failure is only logged, leaving initalContext null.
			ServerContext.customInfo(52, ex,
					" ServiceLocator failed while creating initial context and cache Map : "
							+ ex.getCause());
		}
	}

	public static MongoDataSource getInstance() {
		if (mongoDataSource == null) {
			mongoDataSource = new MongoDataSource();
		}
		return mongoDataSource;
	}

	public DB getMongoDatabase(String mongoLookUp) {
		String mongoDatabaseURI = null;
		com.mongodb.MongoClientURI mongoClientURI = null;
		if (mongoDatabase == null) {
			try {
				mongoDatabaseURI = (String) initalContext.lookup(mongoLookUp);
			} catch (NamingException ex) {
				ServerContext.customInfo(52, ex,
						" Lookup failed for JNDI : " + mongoLookUp);
			}
			// A failed or empty lookup ends here with a NullPointerException that carries the URI
			// value in its message.
			if (mongoDatabaseURI == null || mongoDatabaseURI.isEmpty()) {
				throw new NullPointerException(mongoDatabaseURI
						+ " mongo uri is empty.");
			}
			mongoClientURI = new MongoClientURI(mongoDatabaseURI);
			try {
				mongoClient = (MongoClient) Mongo.Holder.singleton().connect(mongoClientURI);
			} catch (UnknownHostException e) {
				e.printStackTrace();
				// An unknown host is rethrown as MasterCraftException, so nothing is cached and
				// the next call tries again.
				throw new MasterCraftException(e);
			}

			mongoDatabase = mongoClient.getDB(mongoClientURI.getDatabase());
		}

		return mongoDatabase;

	}

	public MongoClient getMongoClient() {
		return mongoClient;
	}
}
