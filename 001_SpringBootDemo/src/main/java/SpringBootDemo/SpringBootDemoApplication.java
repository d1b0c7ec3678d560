/*
 * Starts the Spring application either directly through main or inside a servlet container through
 * configure, which registers this same class as the source; once the context is up, run starts the
 * server logger.
 */
package SpringBootDemo;

import com.tcs.mastercraft.mctype.ServerContext;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.web.SpringBootServletInitializer;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ImportResource;

/**
 * Only these packages are scanned for components; any other beans come from the imported XML file.
 */
@ComponentScan({"SpringBootDemo.controller","com.tcs.mcspring.errorHandler","SpringBootDemo.dbconfig","SpringBootDemo.cors"})
@ImportResource("SpringBootDemo_AppConfig.xml")
@SpringBootApplication
public class SpringBootDemoApplication extends SpringBootServletInitializer implements CommandLineRunner {

	public static void main(String[] args) {
		SpringApplication.run(SpringBootDemoApplication.class, args);
	}

	@Override
	public void run(String... args) throws Exception {
		ServerContext.startLogger();	
	}
	
	@Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(SpringBootDemoApplication.class);
    }
}
