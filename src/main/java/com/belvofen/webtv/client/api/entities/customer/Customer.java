/*
 * Holds a customer's profile and the services they are entitled to, and answers which app sections
 * are available by scanning that service list. Each availability check asks hasService about one
 * pair of service type and content type. A section counts as available when at least one service
 * matches both. The strings, phone list, created date and services list start non-null; only the
 * address may be null.
 */
package com.belvofen.webtv.client.api.entities.customer;

import com.belvofen.webtv.client.api.entities.common.Address;
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType;
import com.belvofen.webtv.client.api.entities.productsservices.service.Service;
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Customer {
    private String id = "";
    private String email = "";
    private String username = "";
    private String firstName = "";
    private String lastName = "";
    private String nickname = "";
    private String phone = "";
    private List<String> phones = new ArrayList<>();
    private Date created = new Date(0);
    private Address address;
    private String serviceProvider = "";
    private List<Service> services = new ArrayList<>();

    public String getId() { return id; }
    public String getEmail() { return email; }
    public String getUsername() { return username; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    /**
     * Joins with a space, then trims. An empty last name gives just the first name, and an empty
     * first name gives just the last name.
     */
    public String getFullName() { return (firstName + " " + lastName).trim(); }
    public String getNickname() { return nickname; }
    public String getPhone() { return phone; }
    public List<String> getPhones() { return phones; }
    public Date getCreated() { return created; }
    /** May be null. */
    public Address getAddress() { return address; }
    /** Id of the customer's service provider. */
    public String getServiceProvider() { return serviceProvider; }
    public List<Service> getServices() { return services; }

    public boolean tvChannelsAvailable() { return hasService(ServiceType.LIVE_TV, ContentType.TV); }
    public boolean moviesAvailable() { return hasService(ServiceType.VOD, ContentType.MOVIE); }
    public boolean tvShowsAvailable() { return hasService(ServiceType.VOD, ContentType.TV_SHOW); }
    public boolean radioAvailable() { return hasService(ServiceType.RADIO, ContentType.RADIO); }
    /**
     * NPVR is checked against TV content, so it needs an NPVR service whose content type is TV.
     */
    public boolean npvrAvailable() { return hasService(ServiceType.NPVR, ContentType.TV); }

    /**
     * Linear scan; an empty service list gives false. Enums are compared by identity, so a service
     * whose type or content type is null never matches.
     */
    private boolean hasService(ServiceType type, ContentType contentType) {
        for (Service service : services) {
            if (service.getType() == type && service.getContentType() == contentType) return true;
        }
        return false;
    }
}
